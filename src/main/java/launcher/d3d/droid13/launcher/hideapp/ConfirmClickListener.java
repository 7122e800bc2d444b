package launcher.d3d.droid13.launcher.hideapp;

import android.content.DialogInterface;

import app.task.PrefsHelper;

/**
 * "OK" of the reset dialog: no app stays hidden, and the screen shows the empty list.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final HideAppsShowActivity activity;

    ConfirmClickListener(Object activity) {
        this.activity = (HideAppsShowActivity) activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsHelper.getInstance(activity).putString(PrefsHelper.getDefaultPrefsName(activity),
                "pref_hide_apps", "");
        HideAppsShowActivity.setAppsPrefStr(activity, "");
        activity.resetInitApps();
        activity.getHideAppsView().initApps();
    }
}
