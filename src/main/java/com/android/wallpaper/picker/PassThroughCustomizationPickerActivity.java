/*
 * Forwards its launch extras to CustomizationPickerActivity through StorageMigrator.launchActivity
 * and finishes itself. Missing extras become an empty Bundle, so putExtras always receives a
 * non-null bundle.
 */
package com.android.wallpaper.picker;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.common.StorageMigrator;

public class PassThroughCustomizationPickerActivity extends FragmentActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getIntent().getExtras();
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        Intent intent = new Intent(this, CustomizationPickerActivity.class);
        Intent intent2 = intent.putExtras(bundle2);
        StorageMigrator.launchActivity(this, intent2, 0);
        finish();
    }
}
