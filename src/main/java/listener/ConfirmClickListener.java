/*
 * Passes the switch's new checked state to DockBgSettingActivity.applyDockEnable for the stored
 * activity, but only when the listener was built with kind 1.
 */
package listener;

import android.widget.CompoundButton;

import launcher.d3d.droid13.launcher.setting.dock.DockBgSettingActivity;

/**
 * Dock background switch (kind 1): turns the background on or off in the preview.
 */
public final class ConfirmClickListener implements CompoundButton.OnCheckedChangeListener {
    public final DockBgSettingActivity activity;
    public final int kind;

    public ConfirmClickListener(DockBgSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any other kind makes a checked change do nothing here.
        if (kind == 1) {
            DockBgSettingActivity.applyDockEnable(activity, isChecked);
        }
    }
}
