package page;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrovan.select.activities.SelectAppsActivity;

import info.AppInfo2;
import launcher.d3d.droid13.launcher.R;

/**
 * Toggles one app of the app picker, up to the activity's maxCount selected apps, and updates its
 * check mark.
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
        if (!appInfo.isSelected && countSelected(activity) >= activity.getMaxCount()) {
            Toast.makeText(activity, activity.getString(R.string.select_apps_max, activity.getMaxCount()),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        appInfo.isSelected = !appInfo.isSelected;
        selectedIcon.setImageResource(appInfo.isSelected ? R.drawable.ic_baseline_check_circle_24
                : R.drawable.ic_baseline_check_circle_unselected_24);
    }

    public static int countSelected(SelectAppsActivity activity) {
        int count = 0;
        if (SelectAppsActivity.apps != null) {
            for (AppInfo2 info : SelectAppsActivity.apps) {
                if (info.isSelected) {
                    count++;
                }
            }
        }
        return count;
    }
}
