/*
 * Shows a drop-down popup under an anchor view, with one entry that opens the settings screen in a
 * new task. The popup is built once on first use and then reused, and a second call while it is
 * showing does nothing.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import launcher.d3d.droid13.launcher.R;

/** The drawer's menu under the search box: it opens the launcher's settings. */
public class AllAppsMenu {
    private final Context mContext;
    private PopupWindow mPopupWindow;

    public AllAppsMenu(Context context) {
        mContext = context;
    }

    public void showPopupWindow(View anchor) {
        // The popup is built lazily, so the layout is inflated and the listener attached only once
        // for the life of this object.
        if (mPopupWindow == null) {
            View content = LayoutInflater.from(mContext).inflate(R.layout.all_apps_menu, null);
            mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A transparent background drawable is set here. Together with the focusable flag and
            // setOutsideTouchable, this lets a tap outside close the popup.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.AllAppsMenuAnimation);
            content.findViewById(R.id.all_apps_menu_settings).setOnClickListener(v -> {
                // The popup is dismissed before the activity starts, so it is not left open behind
                // the settings screen.
                mPopupWindow.dismiss();
                Intent intent = new Intent();
                intent.setClassName(mContext, "launcher.d3d.droid13.launcher.setting.SettingsActivity");
                // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            });
        }
        // This guard stops a second tap on the anchor from showing the same window twice.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
    }
}
