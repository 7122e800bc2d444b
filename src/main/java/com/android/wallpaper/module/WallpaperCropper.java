/*
 * Maps a crop rectangle from zoomed coordinates back to the raw image. It then asks the asset to
 * decode that region at the crop's pixel size and report to the listener through an m2_2 wrapper.
 */
package com.android.wallpaper.module;

import android.graphics.Rect;

import asset.WallpaperAsset;
import com.adcolony.sdk.m2_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WallpaperCropper implements ImageCropper {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final void cropWallpaper(WallpaperAsset wallpaperTarget, float wallpaperZoom, Rect cropRect, boolean rtlSetLeft, PopupCloseListener popupCloseListener) {
        // Each edge is divided by the zoom and floored: (300,150,1380,2070) at zoom 1.5 gives
        // (200,100,920,1380).
        Rect rect = new Rect((int) Math.floor(cropRect.left / wallpaperZoom), (int) Math.floor(cropRect.top / wallpaperZoom), (int) Math.floor(cropRect.right / wallpaperZoom), (int) Math.floor(cropRect.bottom / wallpaperZoom));
        wallpaperTarget.decodeBitmapRegion(rect, cropRect.width(), cropRect.height(), rtlSetLeft, new m2_2(popupCloseListener, cropRect, 1, false));
    }
}
