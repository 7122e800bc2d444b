/*
 * Routes a launch either to CustomizationPickerActivity or to
 * PassThroughCustomizationPickerActivity, copying any extras (an empty Bundle if there are none),
 * and then finishes itself.
 */
package com.android.wallpaper.picker;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import rotation.LaunchRouter;

import app.common.StorageMigrator;

public class TrampolinePickerActivity extends FragmentActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LaunchRouter flags = new LaunchRouter(4);

        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        Intent intentToLaunch;
        // LaunchRouter decides the target. The pass-through activity in turn forwards to
        // CustomizationPickerActivity with the same extras.
        if (flags.isFullPickerEnabled(this)) {
            intentToLaunch = new Intent(this, CustomizationPickerActivity.class);
        } else {
            intentToLaunch = new Intent(this, PassThroughCustomizationPickerActivity.class);
        }
        Intent intent = intentToLaunch.putExtras(bundle2);
        StorageMigrator.launchActivity(this, intent, 0);
        finish();
    }
}
