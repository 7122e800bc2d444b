package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.widget.CompoundButton;

import launcher.d3d.droid13.launcher.AppInfo;

/**
 * Both modes do the same thing: add or drop the package of the row this listener was bound with.
 * Mode only marks which bind branch created it.
 */
final class BadgeAppListAdapter$2 implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    final BadgeAppListAdapter adapter;
    final AppInfo info;

    public BadgeAppListAdapter$2(BadgeAppListAdapter adapter, AppInfo info, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                BadgeAppListAdapter.updateSelectedApp(adapter, isChecked, this.info);
                return;
            default:
                BadgeAppListAdapter.updateSelectedApp(adapter, isChecked, this.info);
                return;
        }
    }
}
