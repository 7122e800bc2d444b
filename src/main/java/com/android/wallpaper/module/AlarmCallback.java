/*
 * Single-method callback taking two WallpaperMetadata values and an int count.
 */
package com.android.wallpaper.module;

import info.WallpaperMetadata;

public interface AlarmCallback {
    void onAlarm(WallpaperMetadata theme, WallpaperMetadata settings, int count);
}
