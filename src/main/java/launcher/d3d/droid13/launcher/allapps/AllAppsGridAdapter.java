/*
 * Binds the items that AlphabeticalAppsList builds to drawer rows. Each item's viewType picks both
 * the layout inflated and how the row is bound, and its position indexes that same list. The
 * adapter also owns the grid layout manager, whose span count follows setNumAppsPerRow. It caches
 * the label and section colors from the drawer background style, so the two update methods must be
 * called again when that style changes.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gesture.BitmapUtils;
import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.anim.SpringAnimationHandler;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * The rows of the vertical drawer: app icons (and predicted ones) COLUMNS to a row, a letter
 * header per section in the "vertical_section" style, and a row that says a search found nothing.
 */
public class AllAppsGridAdapter extends RecyclerView.Adapter<AllAppsGridAdapter.ViewHolder> {
    /**
     * The view types are single bits, so isViewType can test a type against a mask that ORs
     * several of them together.
     */
    public static final int VIEW_TYPE_SECTION_BREAK = 1;
    public static final int VIEW_TYPE_ICON = 1 << 1;
    public static final int VIEW_TYPE_PREDICTION_ICON = 1 << 2;
    public static final int VIEW_TYPE_EMPTY_SEARCH = 1 << 3;
    /**
     * Both icon kinds share this mask, so the span lookup and isIconViewType treat predicted icons
     * like ordinary ones.
     */
    private static final int VIEW_TYPE_MASK_ICON = VIEW_TYPE_ICON | VIEW_TYPE_PREDICTION_ICON;

    /** Holds the view of one row item. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    /** Icons take one column, every other row item the whole row. */
    public class AppsGridLayoutManager extends GridLayoutManager {
        public AppsGridLayoutManager(Context context) {
            super(context, 1, GridLayoutManager.VERTICAL, false);
        }
    }

    /** The list's item decoration: the icons' own padding spaces the rows. */
    public class GridItemDecoration extends RecyclerView.ItemDecoration {
    }

    private final Launcher mLauncher;
    private final LayoutInflater mLayoutInflater;
    private final AlphabeticalAppsList mApps;
    private final AppsGridLayoutManager mGridLayoutMgr;
    private final GridItemDecoration mItemDecoration;
    private final View.OnClickListener mIconClickListener;
    private final View.OnLongClickListener mIconLongClickListener;
    private final SpringAnimationHandler mSpringAnimationHandler = new SpringAnimationHandler();
    private View.OnFocusChangeListener mIconFocusListener;
    private String mLastSearchQuery;
    /**
     * Stays at least 1. It is both the grid's span count and the span of every full-width row.
     */
    private int mAppsPerRow = 1;
    private int mLabelColor;
    private int mSectionColor;

    public AllAppsGridAdapter(Launcher launcher, AlphabeticalAppsList apps, View.OnClickListener iconClickListener,
            View.OnLongClickListener iconLongClickListener) {
        mLauncher = launcher;
        mApps = apps;
        mLayoutInflater = LayoutInflater.from(launcher);
        mIconClickListener = iconClickListener;
        mIconLongClickListener = iconLongClickListener;
        mGridLayoutMgr = new AppsGridLayoutManager(launcher);
        mGridLayoutMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 4 apps per row, an icon takes 1 of the 4 spans, while a section header or
                // the empty-search row takes all 4 and so sits on its own line.
                return isIconViewType(mApps.getAdapterItems().get(position).viewType) ? 1 : mAppsPerRow;
            }
        });
        mItemDecoration = new GridItemDecoration();
        updateDrawerIconLabelColor();
        updateSectionColor();
    }

    public static boolean isViewType(int viewType, int viewTypeMask) {
        // True when any bit is shared. For example, VIEW_TYPE_PREDICTION_ICON (4) against the icon
        // mask (6) gives 4, so it matches; a section break (1) gives 0.
        return (viewType & viewTypeMask) != 0;
    }

    public static boolean isIconViewType(int viewType) {
        return isViewType(viewType, VIEW_TYPE_MASK_ICON);
    }

    public SpringAnimationHandler getSpringAnimationHandler() {
        return mSpringAnimationHandler;
    }

    public GridLayoutManager getLayoutManager() {
        return mGridLayoutMgr;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return mItemDecoration;
    }

    public void setNumAppsPerRow(int appsPerRow) {
        // Values below 1 are raised to 1, so the span count is never zero or negative.
        mAppsPerRow = Math.max(1, appsPerRow);
        mGridLayoutMgr.setSpanCount(mAppsPerRow);
    }

    public void setIconFocusListener(View.OnFocusChangeListener focusListener) {
        mIconFocusListener = focusListener;
    }

    public void setLastSearchQuery(String query) {
        mLastSearchQuery = query;
    }

    /** Dark labels on the light drawer, white ones otherwise. */
    public void updateDrawerIconLabelColor() {
        // Only the "Light" style gives black labels; any other value, including a missing one,
        // gives white.
        mLabelColor = TextUtils.equals("Light", BitmapUtils.getDrawerBgColorStyle(mLauncher))
                ? Color.BLACK : Color.WHITE;
    }

    public void updateSectionColor() {
        Resources res = mLauncher.getResources();
        // The colors are swapped on purpose: a light background takes the dark section color, and
        // any other style takes the light one.
        mSectionColor = TextUtils.equals("Light", BitmapUtils.getDrawerBgColorStyle(mLauncher))
                ? res.getColor(R.color.all_apps_section_dark) : res.getColor(R.color.all_apps_section_light);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unknown types fall to the default branch with VIEW_TYPE_EMPTY_SEARCH, so every type gets
        // a view. onBindViewHolder mirrors this with its own default.
        switch (viewType) {
            case VIEW_TYPE_ICON:
            case VIEW_TYPE_PREDICTION_ICON: {
                BubbleTextView icon = (BubbleTextView) mLayoutInflater.inflate(R.layout.all_apps_icon, parent, false);
                icon.setOnClickListener(mIconClickListener);
                icon.setOnLongClickListener(mIconLongClickListener);
                // This reads mIconFocusListener when the view is created, so setIconFocusListener
                // only reaches icons inflated after it is called.
                icon.setOnFocusChangeListener(mIconFocusListener);
                return new ViewHolder(icon);
            }
            case VIEW_TYPE_SECTION_BREAK:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.all_apps_section_break, parent, false));
            default:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.all_apps_empty_search, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlphabeticalAppsList.AdapterItem item = mApps.getAdapterItems().get(position);
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ICON:
            case VIEW_TYPE_PREDICTION_ICON: {
                AppInfo info = item.appInfo;
                BubbleTextView icon = (BubbleTextView) holder.itemView;
                icon.applyFromApplicationInfo(info);
                // The icon is rescaled on every bind, because recycled views may carry a scale set
                // under an older device profile.
                icon.updateIconScale(mLauncher.mDeviceProfile.iconSizeScale);
                icon.setTextColor(mLabelColor);
                // The setting defaults to true, so labels show unless the user turned them off.
                icon.setTextVisibility(SettingsProvider.getBooleanCustomDefault(mLauncher, "ui_drawer_text_visible", true));
                break;
            }
            case VIEW_TYPE_SECTION_BREAK: {
                TextView section = (TextView) holder.itemView;
                section.setText(item.sectionName);
                section.setTextColor(mSectionColor);
                break;
            }
            default: {
                TextView empty = (TextView) holder.itemView;
                // mLastSearchQuery is formatted into the message. If no query was ever set, the
                // null goes into the string.
                empty.setText(mLauncher.getString(R.string.all_apps_no_search_results, mLastSearchQuery));
                empty.setTextColor(mLabelColor);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewType is returned unchanged, so it must be one of the constants above
        // for onCreateViewHolder to pick the right layout.
        return mApps.getAdapterItems().get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return mApps.getAdapterItems().size();
    }
}
