/*
 * Receives a raw wallpaper's decoded dimensions, fits them to the default display and applies the
 * wallpaper with the resulting crop. The constructor captures the setter, activity, asset, mode
 * and completion callback. onDimensionsDecoded computes the visible rect, minimum zoom and crop
 * rect through StorageMigrator. It then passes them, with the captured values, to
 * WallpaperSetter.setWallpaperWithCrop, which reports through the callback.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Display;

import androidx.fragment.app.FragmentActivity;

import asset.DimensionsReceiver;
import asset.WallpaperAsset;
import com.adcolony.sdk.m2_2;
import com.android.wallpaper.model.WallpaperInfo;
import app.common.StorageMigrator;

public final class ThemeListener implements DimensionsReceiver {
    public final Activity activity;
    public final WallpaperSetter setter;
    public final WallpaperInfo wallpaperInfo;
    public final WallpaperAsset screenTarget;
    public final int mode;
    public final CompletionCallback callback;

    public ThemeListener(WallpaperSetter setter, FragmentActivity activity, WallpaperInfo wallpaperInfo, WallpaperAsset screenTarget, int mode, CompletionCallback callback) {
        this.setter = setter;
        this.activity = activity;
        this.wallpaperInfo = wallpaperInfo;
        this.screenTarget = screenTarget;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onDimensionsDecoded(Point point) {
        WallpaperSetter setter = this.setter;
        setter.getClass();
        // Null dimensions only log an error; nothing is applied and the callback is not called.
        if (point == null) {
            Log.e("WallpaperSetter", "Raw wallpaper's dimensions are null");
            return;
        }
        Activity activity = this.activity;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point2 = m2_2.j().m(defaultDisplay);
        // The visible rect and the zoom both compare the raw size with the display size returned
        // by m2_2.j().m.
        Rect rect = StorageMigrator.calculateVisibleRect(point, point2);
        float scale = StorageMigrator.calculateMinZoom(point, point2);
        Context applicationContext = activity.getApplicationContext();
        Point screenSize = m2_2.j().m(defaultDisplay);
        // The crop origin is the visible rect's top-left scaled by the zoom and truncated to int;
        // a left of 101 at scale 1.5 gives 151.
        Rect cropRect = StorageMigrator.calculateCropRect(applicationContext, scale, point, StorageMigrator.getDefaultDisplaySize(applicationContext.getResources(), defaultDisplay), screenSize, (int) (rect.left * scale), (int) (rect.top * scale));
        int i = this.mode;
        CompletionCallback completionCallback = this.callback;
        setter.setWallpaperWithCrop(activity, this.wallpaperInfo, screenTarget, i, scale, cropRect, completionCallback);
    }
}
