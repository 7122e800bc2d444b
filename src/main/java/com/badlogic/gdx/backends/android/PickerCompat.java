package com.badlogic.gdx.backends.android;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.view.View;
import android.view.Window;

/** R8-merged static helpers that the picker calls on bitmaps and windows. */
public final class PickerCompat {

    private PickerCompat() {
    }

    /** Decodes into colorSpace. */
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /** Lays the window out full screen, under hidden system bars. */
    public static void setImmersiveFullscreen(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
