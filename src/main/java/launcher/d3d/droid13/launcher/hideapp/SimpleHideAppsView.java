/*
 * Shows a four-column grid of launchable apps, chosen either by package name or by exact
 * component. One of the two init methods fills mShowApps from the package manager's launcher
 * activities. initApps then turns that list into tiles, each of which starts its activity in a new
 * task, and reports the count to the listener. If initApps runs without an init call first, it
 * renders whatever mShowApps already holds.
 */
package launcher.d3d.droid13.launcher.hideapp;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the apps chosen for the hide-apps screen, each with its icon and label; a tap opens
 * the app. The listener hears how many apps the grid shows after each fill.
 */
public class SimpleHideAppsView extends GridLayout {

    public interface OnAppChangeListener {
        /**
         * Receives the number of tiles just built, which is 0 when the grid is empty.
         */
        void onAppChange(int sort);
    }

    /**
     * The init methods fill this list in place. Its order follows the package manager's query
     * result, not the order of the given list.
     */
    public List<ResolveInfo> mShowApps = new ArrayList<>();
    private OnAppChangeListener mListener;
    private RelativeLayout mParentView;

    public SimpleHideAppsView(Context context) {
        this(context, null);
    }

    public SimpleHideAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The column count is fixed here, and initApps divides the display width by it to size
        // each cell.
        setColumnCount(4);
    }

    public void setOnAppChangeListener(OnAppChangeListener listener) {
        mListener = listener;
    }

    public void setParentView(RelativeLayout parent) {
        mParentView = parent;
    }

    /** Shows the launcher activities of the given packages. */
    public void initShowAppsFromPkgs(ArrayList<String> pkgs) {
        mShowApps.clear();
        for (ResolveInfo info : launcherActivities()) {
            // Matching is by package, so a package with several launcher activities gets one tile
            // for each. pkgs must not be null.
            if (pkgs.contains(info.activityInfo.packageName)) {
                mShowApps.add(info);
            }
        }
    }

    /** Shows the given launcher activities. */
    public void initShowAppsFromComs(ArrayList<ComponentName> components) {
        mShowApps.clear();
        for (ResolveInfo info : launcherActivities()) {
            ComponentName cn = new ComponentName(info.activityInfo.packageName,
                    info.activityInfo.name);
            // A null list leaves the grid empty instead of failing. A match needs both the package
            // and the class name to agree.
            if (components != null && components.contains(cn)) {
                mShowApps.add(info);
            }
        }
    }

    private List<ResolveInfo> launcherActivities() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return getContext().getPackageManager().queryIntentActivities(intent, 0);
    }

    /** Rebuilds the grid from the apps chosen by the last init call. */
    public void initApps() {
        removeAllViews();
        PackageManager pm = getContext().getPackageManager();
        // This is a 48 dp icon in pixels; at density 2.75 it is 132 px, and every icon is forced
        // into that square.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // Each cell is a quarter of the full display width, for example 270 px on a 1080 px
        // screen, whatever the grid's own width or padding.
        int cell = getResources().getDisplayMetrics().widthPixels / getColumnCount();
        for (final ResolveInfo info : mShowApps) {
            HideAppItemLayout item = new HideAppItemLayout(getContext());
            Drawable icon = info.loadIcon(pm);
            icon.setBounds(0, 0, size, size);
            item.setCompoundDrawables(null, icon, null, null);
            item.setText(info.loadLabel(pm));
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setSingleLine();
            // Each tile keeps its own ResolveInfo, so a later clear of mShowApps does not change
            // what the existing tiles launch.
            item.setOnClickListener(v -> {
                Intent launch = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getContext().startActivity(launch);
                } catch (ActivityNotFoundException e) {
                    // the app was removed meanwhile
                }
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cell;
            addView(item, lp);
        }
        // The listener is called after all tiles are added, so it sees the finished grid.
        if (mListener != null) {
            mListener.onAppChange(mShowApps.size());
        }
    }
}
