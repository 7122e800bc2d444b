package com.android.wallpaper.module;

import com.android.wallpaper.model.WallpaperInfo;

/** Hears the current home and lock wallpapers. */
public interface CurrentWallpaperCallback {
    void onWallpaperInfoReturned(WallpaperInfo home, WallpaperInfo lock);
}
