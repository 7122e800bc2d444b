package com.google.android.material.chip;

import android.widget.CompoundButton;

import launcher.d3d.droid13.launcher.setting.dock.DockBgSettingActivity;

/**
 * Switch listener; kind 1 turns the dock background behind the navigation bar on or off.
 */
public final class a_2 implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 1) {
            DockBgSettingActivity.setNavEnable((DockBgSettingActivity) target, isChecked);
        }
    }
}
