/*
 * Shows a grid of finger-slide animation choices, marks the saved choice, and applies and saves
 * the one the user taps. The view builds its adapter and grid layout once inflation finishes. The
 * adapter starts from the shared list in MagicFingerItemHelper, then asks Request.fetchNodes for
 * the remote node list; each result rebuilds that shared list and refreshes the grid on the UI
 * thread. The selection is tracked by item name under the "pref_magic_finger_position_name" key,
 * which is read when the adapter is built and on each update, and written on click. Each tap
 * reaches the adapter with the bound position stored in the tapped view's tag.
 */
package launcher.d3d.droid13.launcher.fingerslideanim;

import app.task.PrefsHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.prime.PrimeActivity;
import launcher.d3d.droid13.launcher.util.AppUtil;
import launcher.d3d.droid13.launcher.views.EffectContainerView;

public class MagicFingerContainerView extends RecyclerView {

    /**
     * Copied from EffectContainerView when the view is created; it picks both the row layout and
     * the grid direction.
     */
    private final boolean mIsVerticalLayout = EffectContainerView.IS_VERTICAL_LAYOUT;
    private Adapter mAdapter;

    /**
     * Number of rows in the horizontal grid: 1 in landscape, 2 otherwise. The vertical grid
     * ignores it and uses 5 columns.
     */
    private final int spanCount;

    public MagicFingerContainerView (@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicFingerContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Orientation is read once here, and spanCount is final, so the row count stays fixed for
        // the life of this view.
        final Configuration config = context.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        mAdapter = new Adapter(this, getContext(), mIsVerticalLayout);

        // Vertical grids scroll down with 5 columns. Horizontal grids scroll sideways with
        // spanCount rows, for example 2 rows in portrait.
        final LayoutManager layoutManager;
        if (mIsVerticalLayout) {
            layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getContext(),spanCount, GridLayoutManager.HORIZONTAL, false);
        }
        setLayoutManager(layoutManager);
        setAdapter(mAdapter);
    }

    /**
     * Acts as the click listener for every row, so taps and binding share mSelectItemName and
     * mMagicFingerItems.
     */
    static final class Adapter extends RecyclerView.Adapter implements View.OnClickListener {

        private final Context mContext;
        private final Launcher mLauncher;

        private boolean mIsVerticalLayout = false;
        final MagicFingerContainerView container;
        /**
         * Compared by name with each bound item to show the check mark. The default "none" matches
         * the placeholder that MagicFingerItemHelper.setItems puts first.
         */
        private String mSelectItemName;
        /**
         * Holds the helper's shared list itself, not a copy, so MagicFingerItemHelper.setItems
         * changes what this adapter sees.
         */
        private ArrayList<MagicFingerItem> mMagicFingerItems;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            @LayoutRes
            int layoutId = mIsVerticalLayout ? R.layout.recycler_finger_animation_vertical_item : R.layout.recycler_finger_animation_item;

            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            final View view = layoutInflater.inflate(layoutId, parent, false);
            return new ViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            final ViewHolder itemViewHolder = (ViewHolder) viewHolder;
            // The container supplies the Context used for loading images.
            final View view = container;
            final MagicFingerItem magicFingerItem = mMagicFingerItems.get(position);
            // Items with a positive drawable id use that resource directly. The rest show a
            // preview from data[0] and previewUrl. Any exception here is swallowed and clears the
            // image.
            if (magicFingerItem.getImageID() > 0) {
                ViewHolder.getItemImage(itemViewHolder).setImageResource(magicFingerItem.getImageID());
            } else {
                try {
                    Bitmap bitmap = Request.Companion.loadLocalBitmap(view.getContext(), magicFingerItem.getData()[0], magicFingerItem.getPreviewUrl());
                    if (bitmap != null) {
                        ViewHolder.getItemImage(itemViewHolder).setImageBitmap(bitmap);
                    } else {
                        Request.Companion.setPreview(view.getContext(), ViewHolder.getItemImage(itemViewHolder), magicFingerItem.getData()[0], magicFingerItem.getPreviewUrl());
                    }
                } catch (Exception ignored) {
                    ViewHolder.getItemImage(itemViewHolder).setImageDrawable(null);
                }

            }
            // TextUtils.equals also counts two null names as equal, which would mark an unnamed
            // item as selected.
            if (TextUtils.equals(mSelectItemName, mMagicFingerItems.get(position).getName())) {
                ViewHolder.getSelectImage(itemViewHolder).setVisibility(View.VISIBLE);
            } else {
                ViewHolder.getSelectImage(itemViewHolder).setVisibility(View.GONE);
            }

            // The position is rewritten on every bind, so a recycled view always carries its
            // current position for onClick.
            ViewHolder.getItemView(itemViewHolder).setTag(position);
        }

        /**
         * The grid first shows whatever the helper already holds. That list may be empty until the
         * fetch callback fills it.
         */
        public Adapter(MagicFingerContainerView magicFingerContainerView, Context context, boolean isVerticalLayout) {
            this.container = magicFingerContainerView;
            this.mContext = context;
            this.mLauncher = Launcher.getLauncher(context);
            mMagicFingerItems = MagicFingerItemHelper.getItems();
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            mSelectItemName = prefs.getString("pref_magic_finger_position_name", "none");
            mIsVerticalLayout = isVerticalLayout;
            // The first result and later upgrades both go through updateItems, so each one fully
            // replaces the list.
            Request.Companion.fetchNodes(context, new Request.Callback<MagicFingerItem>() {
                @Override
                public void onResult(@NonNull ArrayList<NodeBean<MagicFingerItem>> list) {
                    updateItems(Adapter.this, list);
                }

                @Override
                public void onUpgrade(@NonNull ArrayList<NodeBean<MagicFingerItem>> list) {
                    updateItems(Adapter.this, list);
                }
            }, TypeToken.get(MagicFingerItem.class).getType());
        }

        /**
         * Unwraps each NodeBean into its MagicFingerItem and copies the node's name and preview
         * onto it. The casts are unchecked, so a list holding other types throws
         * ClassCastException. The saved selection is also re-read here, so a change made elsewhere
         * shows after the refresh.
         */
        public static void updateItems(Adapter magicFingerAdapter, ArrayList arrayList) {
            MagicFingerItem item;
            NodeBean bean;
            ArrayList<MagicFingerItem> items = new ArrayList<MagicFingerItem>();
            for (int i = 0; i < arrayList.size(); i++) {
                bean = (NodeBean) arrayList.get(i);
                item = (MagicFingerItem) bean.getResources();
                item.setName(bean.getName());
                item.setPreviewUrl(bean.getPreview());
                items.add(item);
            }
            View view = magicFingerAdapter.container;
            magicFingerAdapter.mSelectItemName = PreferenceManager.getDefaultSharedPreferences(view.getContext()).getString("pref_magic_finger_position_name", "none");
            // post queues the list swap and refresh on the view's UI thread, so this callback may
            // run on any thread.
            view.post(() -> {
                // setItems prepends the "none" entry. With 3 fetched nodes, the adapter therefore
                // shows 4 items and the fetched ones sit at positions 1 to 3.
                MagicFingerItemHelper.setItems(items);
                magicFingerAdapter.mMagicFingerItems = MagicFingerItemHelper.getItems();
                magicFingerAdapter.notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mMagicFingerItems.size();
        }

        @Override
        public void onClick(View view) {
            // Only taps on the R.id.item view are handled; the listener is attached to that inner
            // view, not to the row root.
            if (view.getId() == R.id.item) {
                final int position = (int) view.getTag();
                final Launcher launcher = mLauncher;
                // Items from index 10 on are only for prime users.
                if (position >= 10 && !AppUtil.isPrimeUser(launcher)) {
                    PrimeActivity.start(launcher);
                    return;
                }
                final MagicFingerItem magicFingerItem = mMagicFingerItems.get(position);
                // Every entry except the built-in "none" one needs its bitmap to load locally. If
                // the load returns null or throws, the tap changes nothing, not even the selection
                // or the saved preference.
                if (magicFingerItem.getImageID() != R.drawable.ic_effect_none) {
                    try {
                        Bitmap bitmap = Request.Companion.loadLocalBitmap(mContext, magicFingerItem.getData()[0], magicFingerItem.getPreviewUrl());
                        if (bitmap == null) return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                final FingerSlideAnimView fingerAnimView = launcher.effectManagerHelper.getFingerAnimView();
                if (fingerAnimView != null) {
                    fingerAnimView.setResourceIDsWithAnim(magicFingerItem, true);
                    fingerAnimView.start();
                    // Position 0 is the "none" entry. It disables the animation view, then loads
                    // the heart frames from MagicFingerItemHelper with the flag false.
                    if (position == 0) {
                        fingerAnimView.setEnabled(false);
                        fingerAnimView.setResourceIDsWithAnim(MagicFingerItemHelper.getLoveAnimResource(), false);
                        fingerAnimView.start();
                    } else {
                        fingerAnimView.setEnabled(true);
                    }
                }
                // The selection is saved even when the launcher has no finger animation view.
                mSelectItemName = magicFingerItem.getName();
                final Context context = container.getContext();
                // Written through PrefsHelper under the default preferences name, with the same
                // key the constructor and updateItems read from the default SharedPreferences.
                PrefsHelper.getInstance(context).putString(PrefsHelper.getDefaultPrefsName(context), "pref_magic_finger_position_name", magicFingerItem.getName());
                // A full refresh is needed because the old check mark must be hidden as well as
                // the new one shown.
                this.notifyDataSetChanged();
            }
        }

        /**
         * Caches the item image, the selection mark and the clickable item view for each row. The
         * static getters let the adapter reach them.
         */
        static final class ViewHolder extends RecyclerView.ViewHolder {

            private final ImageView ivItem;
            private final ImageView ivSelect;
            private final View item;

            public static View getItemView(ViewHolder magicFingerViewHolder) {
                return magicFingerViewHolder.item;
            }

            public static ImageView getItemImage(ViewHolder magicFingerViewHolder) {
                return magicFingerViewHolder.ivItem;
            }

            public static ImageView getSelectImage(ViewHolder magicFingerViewHolder) {
                return magicFingerViewHolder.ivSelect;
            }

            public ViewHolder(@NonNull Adapter magicFingerAdapter, @NonNull View itemView) {
                super(itemView);
                ivItem = itemView.findViewById(R.id.iv_item);
                this.ivSelect = itemView.findViewById(R.id.iv_select);

                item = itemView.findViewById(R.id.item);
                // The adapter is the listener for every row, so onClick tells items apart only by
                // the position in the view's tag.
                item.setOnClickListener(magicFingerAdapter);
            }
        }
    }
}
