package com.android.wallpaper.module;

import android.graphics.Rect;

import asset.WallpaperAsset;

/** Crops the part of a zoomed wallpaper that the screen shows. */
public interface ImageCropper {
    void cropWallpaper(WallpaperAsset asset, float zoom, Rect cropRect, boolean rtl,
            PopupCloseListener listener);
}
