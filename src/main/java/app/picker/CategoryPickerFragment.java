/*
 * Lists one category's wallpapers in a two-column grid and applies the one tapped. onCreateView
 * builds the category lookup, the package notifier and an adapter that reads the shared wallpapers
 * list directly, so code that changes the list must notify the adapter. onViewCreated passes the
 * fragment to a Dispatcher and calls onRefresh. A tap calls apply, refreshUi shows or hides the
 * empty message from loaded and wallpapers, and onDestroyView unregisters the package listener if
 * one was set.
 */
package app.picker;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.preview.ToolbarFragment;
import app.store.Dispatcher;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.DailyLoggingAlarm;
import com.android.wallpaper.module.PopupDismissCallback;

import launcher.d3d.droid13.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers of one category (argument "category_collection_id"), in a grid; a tap previews
 * and applies one. Live categories follow the installed wallpaper services.
 */
public class CategoryPickerFragment extends ToolbarFragment {

    /** The categories that a collection id names. */
    public static final class Categories {
        public final Activity activity;

        public Categories(Activity activity) {
            this.activity = activity;
        }

        public WallpaperCategory getCategory(String collectionId) {
            // Only the live wallpaper key is recognized. Any other id, including null, yields
            // null, because equals is called on the constant.
            if (LiveWallpaperCategory.KEY.equals(collectionId)) {
                return new LiveWallpaperCategory(activity.getString(R.string.live_wallpapers_category_title));
            }
            return null;
        }
    }

    public Categories categoryProvider;
    public CategoryCollection category;
    public final List<WallpaperInfo> wallpapers = new ArrayList<>();
    /**
     * Stays false until loading finishes, which keeps the empty message hidden while the list is
     * still being filled.
     */
    public boolean loaded;
    public ContentLoadingProgressBar progressBar;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public PopupDismissCallback appStatusListener;
    public DailyLoggingAlarm packageStatusNotifier;
    public TextView emptyView;

    public Activity getHostActivity() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built here rather than in a constructor because requireActivity and requireContext need
        // the fragment to be attached.
        categoryProvider = new Categories(requireActivity());
        packageStatusNotifier = new DailyLoggingAlarm(requireContext(), 1);
        View view = inflater.inflate(R.layout.fragment_category_picker, container, false);
        setupToolbar(view);
        progressBar = view.findViewById(R.id.loading_indicator);
        emptyView = view.findViewById(R.id.empty_category);
        RecyclerView grid = view.findViewById(R.id.wallpaper_grid);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The row layout's root is a TextView, which onBindViewHolder relies on when it
                // casts itemView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                WallpaperInfo wallpaper = wallpapers.get(position);
                // The first attribution serves as the row's label; an empty attribution list gives
                // blank text.
                List<String> attributions = wallpaper.getAttributions(holder.itemView.getContext());
                ((TextView) holder.itemView).setText(attributions.isEmpty() ? "" : attributions.get(0));
                // The listener is set again on every bind, so a recycled row applies the wallpaper
                // now at its position, not the one it showed before.
                holder.itemView.setOnClickListener(v -> apply(wallpaper));
            }

            @Override
            public int getItemCount() {
                return wallpapers.size();
            }
        };
        grid.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view exists, so the adapter, progress bar and empty view
        // are in place when results arrive.
        new Dispatcher(this, 0).onRefresh();
    }

    /** A live wallpaper opens the system's preview of it; the activity's result 4 records it. */
    public void apply(WallpaperInfo wallpaper) {
        android.app.WallpaperInfo component = wallpaper.getWallpaperComponent();
        // Only a wallpaper with a live wallpaper component does anything; a tap on any other is
        // ignored.
        if (component != null) {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component.getComponent());
            // Started from the activity rather than the fragment, so request code 4 comes back to
            // the activity's onActivityResult.
            requireActivity().startActivityForResult(intent, 4);
        }
    }

    /** Shows the empty message once loading is done and nothing was found. */
    public void refreshUi() {
        if (emptyView != null) {
            // For example, with loaded true and an empty list the message is shown; while loading,
            // or once any wallpaper is present, it is hidden.
            emptyView.setVisibility(loaded && wallpapers.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The null check makes this a no-op when no listener was registered, and clearing the
        // field keeps a later call from unregistering twice.
        if (appStatusListener != null) {
            packageStatusNotifier.unregisterCallback(appStatusListener);
            appStatusListener = null;
        }
        super.onDestroyView();
    }
}
