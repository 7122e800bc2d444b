package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import launcher.d3d.droid13.launcher.billing.Security;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;

/**
 * One click listener that serves three roles, picked by mode. Mode 0 expects a view holder, mode 1
 * the adapter, and any other mode a DefaultBadgeAppsActivity. A wrong holder type throws
 * ClassCastException.
 */
final class BadgeAppListAdapter$1 implements View.OnClickListener {
    public final int mode;
    final Object holder;

    public BadgeAppListAdapter$1(Object holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((BadgeAppListAdapter$BadgeAppViewHolder)this.holder).mCheckBox.performClick();
                return;
            case 1:
                BadgeAppListAdapter adapter = (BadgeAppListAdapter)this.holder;
                // Outside DefaultBadgeAppsActivity, launcher settings open directly. Inside it,
                // they open only when showPrimeDialog returns true.
                if (!(BadgeAppListAdapter.getContext(adapter) instanceof DefaultBadgeAppsActivity) || Security.showPrimeDialog((Activity)BadgeAppListAdapter.getContext(adapter))) {
                    SettingsActivity.startLauncherSetting(BadgeAppListAdapter.getContext(adapter));
                    return;
                }
                return;
            default:
                Context mContext = (DefaultBadgeAppsActivity) holder;
                Intent intent = new Intent(mContext, BadgeSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return;
        }
    }
}
