package com.android.wallpaper.module;

import com.android.wallpaper.model.WallpaperInfo;

/** Receives the current home and lock wallpapers (lock null when it shows the home one). */
public interface WallpaperInfoReceiver {
    void onWallpaperInfoReceived(WallpaperInfo homeWallpaper, WallpaperInfo lockWallpaper);
}
