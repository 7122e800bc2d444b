/*
 * Serves LiveWallpaperHolder engines in place of the parent's GLEngine and keeps a static flag
 * marking the service alive.
 */
package com.evmeria;

import glwallpaper.LiveWallpaperHolder;

public class LiveWallpaperService extends GLWallpaperService {
    /**
     * True from onCreate until onDestroy; read by Wallpaper3dPreview.isLiveWallpaperActive when
     * WallpaperCompat.useRunningFlag is set.
     */
    public static boolean isRunning;
    @Override
    public final Engine onCreateEngine() {
        return new LiveWallpaperHolder(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }
}
