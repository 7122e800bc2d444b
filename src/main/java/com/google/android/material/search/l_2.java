package com.google.android.material.search;

import android.view.View;

import com.liblauncher.launcherguide.HomeReset;

import app.preview.ResetDialogFragment;
import app.preview.WallpaperInfoPreference;
import app.settings.PatternListener;
import app.util.ToastUtils;
import launcher.d3d.droid13.launcher.ChoseAppsActivity;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.droid13.kidzone.KidZoneActivity;
import launcher.droid13.kidzone.KidZoneGuide;

/**
 * Click listener. Mode 4: the wallpaper info's explore button opens its link. Mode 5: the reset
 * dialog's third button closes it. Mode 7: the kid zone's lock button asks for the unlock pattern
 * (when one is set) and then opens the app picker whose result the kid zone keeps as its apps.
 * Mode 8: the kid zone guide's first step asks to make this the default launcher.
 */
public final class l_2 implements View.OnClickListener, PatternListener {
    public final Object target;
    public final int mode;

    public l_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 4:
                view.getContext().startActivity(((WallpaperInfoPreference) this.target).launchIntent);
                return;
            case 5:
                ((ResetDialogFragment) this.target).dismiss();
                return;
            case 7:
                String pattern = LauncherApplication.getContext().getSharedPreferences(LauncherApplication.getContext().getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
                if (pattern.isEmpty()) {
                    onPatternComplete();
                } else {
                    ((KidZoneActivity) this.target).showUnlockDialog(this);
                }
                return;
            default:
                HomeReset.resetHome((KidZoneGuide) this.target);
        }
    }

    @Override
    public void onPatternComplete() {
        KidZoneActivity activity = (KidZoneActivity) this.target;
        ChoseAppsActivity.startActivityForComponentNameResult(activity, activity.appListView.selectedComponents, null, activity.getString(R.string.kidzone_select_apps), 70);
    }

    @Override
    public void onPatternCancel() {
        ToastUtils.makeText((KidZoneActivity) this.target, 2132017834, 0).show();
    }
}
