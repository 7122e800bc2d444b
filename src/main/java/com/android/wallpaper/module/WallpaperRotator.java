package com.android.wallpaper.module;

/** Changes the home wallpaper on a schedule (daily rotation). */
public interface WallpaperRotator {
}
