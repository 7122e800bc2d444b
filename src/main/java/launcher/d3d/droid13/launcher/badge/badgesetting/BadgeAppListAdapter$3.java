package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;


import java.util.ArrayList;

import launcher.d3d.droid13.launcher.billing.Security;

import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

/**
 * Uses the same mode scheme as BadgeAppListAdapter$1. Mode 0 expects the adapter, mode 1 a
 * DefaultBadgeAppsActivity, and any other mode a NotificationBadgeAdapter.SettingViewHolder.
 */
final class BadgeAppListAdapter$3 implements View.OnClickListener {
    public final int mode;
    final Object holder;

    public BadgeAppListAdapter$3(Object holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                BadgeAppListAdapter adapter = (BadgeAppListAdapter)this.holder;
                // In DefaultBadgeAppsActivity the prime check comes first. A false result ends the
                // click with no toast and no navigation.
                if (BadgeAppListAdapter.getContext(adapter) instanceof DefaultBadgeAppsActivity) {
                    if (!Security.showPrimeDialog((Activity) BadgeAppListAdapter.getContext(adapter)))
                        return;
                    // The more-apps screen opens only while notification listener access is
                    // enabled. Otherwise the click falls through to the toast and the system
                    // access screen.
                    if (SettingsProvider.isNotificationListenerServiceEnabled(BadgeAppListAdapter.getContext(adapter))) {
                        Context context = BadgeAppListAdapter.getContext(adapter);
                        Intent intent = new Intent(context, SetMoreAppsShowBadgeActivity.class);
                        new ArrayList<>();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                } else {
                    if (SettingsProvider.isNotificationListenerServiceEnabled(BadgeAppListAdapter.getContext(adapter))) {
                        Context context = BadgeAppListAdapter.getContext(adapter);
                        Intent intent = new Intent(context, SetMoreAppsShowBadgeActivity.class);
                        new ArrayList<>();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                }
                ToastUtils.makeText(BadgeAppListAdapter.getContext(adapter), 2132017199, 1).show();
                // Casts the context to Activity, so the adapter must have been built with an
                // Activity context.
                BadgeAppListAdapter.openNotificationListenerSettings(adapter, (Activity) BadgeAppListAdapter.getContext(adapter));
                return;
            }
            case 1: {
                DefaultBadgeAppsActivity mContext = (DefaultBadgeAppsActivity)holder;
                ToastUtils.makeText(DefaultBadgeAppsActivity.getContext(mContext), 2132017199, 1).show();
                try {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                Context mContext = ((NotificationBadgeAdapter.SettingViewHolder) holder).itemView.getContext();
                Intent intent = new Intent(mContext, BadgeSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return;
            }
        }
    }
}
