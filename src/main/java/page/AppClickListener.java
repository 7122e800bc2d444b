package page;

import android.view.View;
import android.widget.ImageView;

import com.welrovan.select.activities.SelectAppsActivity;

import info.AppInfo2;

import launcher.d3d.droid13.launcher.R;

/**
 * A tap on an app of the picker's pages (mode 1 on the first page, 0 on the pages filled later)
 * selects or unselects it; no more than the picker's maxCount apps can be selected.
 */
public final class AppClickListener implements View.OnClickListener {
    public final SelectAppsActivity activity;
    public final AppInfo2 appInfo;
    public final ImageView selectedIcon;
    public final int mode;

    public AppClickListener(SelectAppsActivity activity, AppInfo2 appInfo, ImageView selectedIcon, int mode) {
        this.activity = activity;
        this.appInfo = appInfo;
        this.selectedIcon = selectedIcon;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (!appInfo.isSelected) {
            int selected = 0;
            for (AppInfo2 info : SelectAppsActivity.apps) {
                if (info.isSelected) {
                    selected++;
                }
            }
            if (selected >= activity.getMaxCount()) {
                return;
            }
        }
        appInfo.isSelected = !appInfo.isSelected;
        selectedIcon.setImageResource(appInfo.isSelected ? R.drawable.ic_baseline_check_circle_24
                : R.drawable.ic_baseline_check_circle_unselected_24);
    }
}
