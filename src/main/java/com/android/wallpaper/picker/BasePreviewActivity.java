/*
 * Prepares the window for preview screens on creation: after the base setup it creates a rotation
 * scheduler, switches to immersive full screen when ToastUtils.shouldUseImmersiveMode returns
 * true, applies a fixed theme resource and makes the window's pixel format translucent.
 */
package com.android.wallpaper.picker;

import android.graphics.PixelFormat;
import android.os.Bundle;

import com.android.wallpaper.module.EventLogger;
import com.badlogic.gdx.backends.android.PickerCompat;

import rotation.RotationAngle;

import app.util.ToastUtils;

public abstract class BasePreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RotationAngle rotationAngle = EventLogger.getComponentModule().createRotationScheduler(this);
        if (ToastUtils.shouldUseImmersiveMode()) {
            PickerCompat.setImmersiveFullscreen(getWindow());
        }
        setTheme(2132083662);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (getIntent() != null
                && getIntent().getAction() != null) {
            getIntent();
            rotationAngle.getClass();
        }
    }
}
