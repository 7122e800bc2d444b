/*
 * Shows every app in pages of check boxes and keeps the set of ticked apps. setApps copies the
 * apps and the ticked set. syncPages then builds one empty grid page for each sPageSize apps, and
 * syncPageItems fills a page with its boxes on first use. Each box writes its state straight back
 * into mChecked, so getCheckedApps always reflects what the user has ticked so far.
 */
package launcher.d3d.droid13.launcher.folder;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.HashSet;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.PagedView;

/**
 * Pages of all apps, each with a check box, for choosing the apps of a folder. Pages hold
 * sPageSize apps in COLUMNS columns.
 */
public class SimpleAllAppsView extends PagedView {
    /**
     * Both syncPages and syncPageItems read this value, so it must not change between building the
     * pages and filling them.
     */
    public static int sPageSize = 16;
    private static final int COLUMNS = 4;

    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /**
     * These are the ticked apps, keyed by component. The box listeners change this same set as
     * boxes are toggled.
     */
    private final HashSet<ComponentName> mChecked = new HashSet<>();

    public SimpleAllAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the apps, those in checked ticked, once the view is laid out. */
    public void setApps(ArrayList<AppInfo> apps, HashSet<ComponentName> checked) {
        mApps.clear();
        mApps.addAll(apps);
        mChecked.clear();
        mChecked.addAll(checked);
        setDataIsNotReady();
        post(new Folder$17(this, 3));
    }

    public HashSet<ComponentName> getCheckedApps() {
        // This is the live set that the check boxes change, not a copy.
        return mChecked;
    }

    @Override
    public void syncPages() {
        removeAllViews();
        // This rounds up and keeps at least one page. With 17 apps, (17 + 15) / 16 gives 2 pages,
        // and with 0 apps it gives 0, which max raises to 1.
        int pages = Math.max(1, (mApps.size() + sPageSize - 1) / sPageSize);
        for (int i = 0; i < pages; i++) {
            GridLayout page = new GridLayout(getContext());
            page.setColumnCount(COLUMNS);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void syncPageItems(int page, boolean immediate) {
        GridLayout layout = (GridLayout) getPageAt(page);
        // A page that already holds boxes was filled before, so returning here keeps repeated
        // calls from adding duplicates.
        if (layout == null || layout.getChildCount() > 0) {
            return;
        }
        // Each box gets a quarter of the screen width, for example 1080 / 4 = 270 pixels.
        int width = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        // This bounds the last page. With 17 apps, page 1 runs from 16 up to min(17, 32) = 17,
        // which is a single box.
        int end = Math.min(mApps.size(), (page + 1) * sPageSize);
        for (int i = page * sPageSize; i < end; i++) {
            AppInfo app = mApps.get(i);
            CheckBox box = new CheckBox(getContext());
            box.setText(app.title);
            box.setTag(app);
            box.setChecked(mChecked.contains(app.componentName));
            box.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    mChecked.add(app.componentName);
                } else {
                    mChecked.remove(app.componentName);
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width;
            layout.addView(box, lp);
        }
    }

    @Override
    public int getAssociatedLowerPageBound(int page) {
        return 0;
    }

    @Override
    public int getAssociatedUpperPageBound(int page) {
        // Every page, from 0 to the last child, counts as associated with any page.
        return getChildCount() - 1;
    }

    public View getPage(int index) {
        return getPageAt(index);
    }
}
