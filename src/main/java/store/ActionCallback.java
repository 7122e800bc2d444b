package store;

import app.settings.PatternListener;
import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.droid13.kidzone.AppListView;

/**
 * Pattern listener of the kid zone's app list (mode 20): the right pattern opens the launcher
 * settings, a wrong one says so.
 */
public final class ActionCallback implements PatternListener {
    public final Object target;
    public final int mode;

    public ActionCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onPatternComplete() {
        SettingsActivity.startLauncherSetting(((AppListView) this.target).context, Boolean.FALSE);
    }

    @Override
    public void onPatternCancel() {
        ToastUtils.makeText(((AppListView) this.target).context, 2132017834, 0).show();
    }
}
