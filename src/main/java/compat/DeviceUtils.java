package compat;

import android.os.Build;

import app.launcher.apps.BitmapUtils;

/**
 * Devices whose live wallpaper chooser does not preselect the wallpaper it is given (isSupported:
 * Xiaomi and Redmi), where the user is told what to tap.
 */
public final class DeviceUtils {
    public static final boolean isSupported = BitmapUtils.isXiaomiDevice();

    public static boolean shouldShowHint() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
