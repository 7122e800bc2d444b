/*
 * Wallpaper picker section that shows a horizontal strip of recommended wallpapers.
 * createSectionView inflates the view and fills uris and iconIds from the static preset lists, or
 * from three built-in resources when no presets exist. Outside edit mode it also appends a null
 * entry, which the adapter shows as a labelled last tile. A click on a tile sets selectedWallpaper
 * and calls loadPreviewImage, which loads the wallpaper's thumbnail into previewHolder's image
 * view while a progress bar shows. The static editMode flag is read by this class, the adapter and
 * the click listener.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PreviewHolder;
import app.common.StorageMigrator;
import app.image.ImageAsset;
import app.listeners.ActionClickListener;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;

import java.util.ArrayList;

public final class RecommendSection implements WallpaperSection {

    public final WallpaperDataModel dataModel;
    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public final Context appContext;
    public final PickerHost pickerHost;
    public PreviewHolder previewHolder;
    public final SectionCallbacks dispatcher;
    public final WallpaperSectionController sectionController;
    public WallpaperInfo selectedWallpaper;
    public View footer;
    /**
     * Static and shared by all instances. When it is non-empty, createSectionView uses these paths
     * instead of the built-in wallpapers.
     */
    public static final ArrayList<String> presetPaths = new ArrayList<>();
    /**
     * Static flag read at view creation, bind and click time. When it is true, no null tile is
     * added and the footer is shown and made clickable.
     */
    public static boolean editMode;
    /**
     * The adapter's item count comes from this list. The adapter draws the icon at the same index
     * from iconIds when one exists.
     */
    public final ArrayList<Uri> uris = new ArrayList<>();
    public final ArrayList<Integer> iconIds = new ArrayList<>();
    public static final ArrayList<Integer> presetIconIds = new ArrayList<>();
    public WallpaperRecommendSectionView sectionView;
    public RecyclerView recyclerView;
    public WallpaperAdapter adapter;

    public RecommendSection(FragmentActivity activity, LifecycleOwner lifecycleOwner, WallpaperDataModel dataModel,
                            PickerHost pickerHost, SectionCallbacks dispatcher,
                            WallpaperSectionController sectionController) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.dataModel = dataModel;
        this.pickerHost = pickerHost;
        this.appContext = activity.getApplicationContext();
        this.dispatcher = dispatcher;
        this.sectionController = sectionController;
    }

    @Override
    public final void refresh() {

    }

    @Override
    public final boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public final void release() {
    }

    @Override
    public final SectionView createSectionView(Context context) {
        var inflater = LayoutInflater.from(context);

        sectionView = (WallpaperRecommendSectionView) inflater.inflate(
                2131624594, null);

        recyclerView = sectionView.findViewById(2131428133);
        footer = sectionView.findViewById(2131429275);
        adapter = new WallpaperAdapter(this);
        recyclerView.setAdapter(adapter);

        // Each call appends to uris and iconIds. Preset paths are parsed into Uris in list order.
        var l = presetPaths;
        if (l.size() > 0) {
            for (int i = 0; i < l.size(); i++) {
                uris.add(Uri.parse(l.get(i)));
            }
            iconIds.addAll(presetIconIds);
            // When presets give paths but no icon ids, the three default icon resources are used
            // instead.
            if (iconIds.size() == 0) {
                iconIds.add(2131232866);
                iconIds.add(2131232867);
                iconIds.add(2131232868);
            }
        } else {
            // Without presets, three android.resource URIs in this package are used, with three
            // matching icons.
            uris.add(Uri.parse("android.resource://" + this.appContext.getPackageName() + "/2131232863"));
            uris.add(Uri.parse("android.resource://" + this.appContext.getPackageName() + "/2131232864"));
            uris.add(Uri.parse("android.resource://" + this.appContext.getPackageName() + "/2131232865"));
            iconIds.add(2131232866);
            iconIds.add(2131232867);
            iconIds.add(2131232868);
        }

        // This null entry becomes the confirm tile. ItemClickListener checks the last position
        // before it would build a NetworkWallpaperInfo from it.
        if (!editMode) {
            uris.add(null);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(appContext, RecyclerView.HORIZONTAL,
                false));
        recyclerView.addItemDecoration(new SpacingDecoration(this));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        var v = footer;
        // Outside edit mode the footer keeps its inflated visibility and gets no click listener.
        if (v != null && editMode) {
            footer.setVisibility(View.VISIBLE);
            v.setOnClickListener(new ActionClickListener(this, 1));
        }
        return sectionView;
    }

    /**
     * Returns at once until previewHolder is set. When the holder's image view exists, it shows
     * the progress bar found in the controller's section view. It then loads the asset from
     * wallpaper.j into the image view, passing the theme's colorSecondary and a
     * PreviewLoadListener.
     */
    public static void loadPreviewImage(RecommendSection section, WallpaperInfo wallpaper) {
        if (section.previewHolder == null)
            return;
        ImageView imageView = section.previewHolder.imageView;

        var thumbAsset = wallpaper.j(section.appContext);
        if (imageView != null) {
            View controllerView = section.sectionController.sectionView;
            if (controllerView != null) {
                ContentLoadingProgressBar progressBar = controllerView.findViewById(2131429270);
                if (progressBar != null) {
                    progressBar.show();
                }
            }
            thumbAsset.loadInto(section.activity, imageView, StorageMigrator.resolveColor(section.activity, android.R.attr.colorSecondary), new PreviewLoadListener(section, imageView));
        }
    }
}
