/*
 * Hosts a libGDX live wallpaper whose listener is a WaterRippleEngine built in onCreate. onCreate
 * also registers a broadcast receiver for the wallpaper-change action, and onDestroy later
 * unregisters it from the same context.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.store.ThemeBroadcastReceiver;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import ripple.WaterRippleEngine;

public class WaveLiveWallpaperService extends AndroidLiveWallpaperService {

    public WaterRippleEngine wallpaperManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        // Screens wider than 1080 pixels get 2 and others get 1; e.g. a width of 1440 gives 2,
        // while exactly 1080 gives 1.
        int and = screenW > 1080 ? 2 : 1;
        wallpaperManager = new WaterRippleEngine(this, and);
        wallpaperManager.receiver = new ThemeBroadcastReceiver(wallpaperManager, 6);
        IntentFilter filter = new IntentFilter("action_change_wave_wallpaper");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver.
        ContextCompat.registerReceiver(wallpaperManager.context, wallpaperManager.receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final WaterRippleEngine wallpaperManager = this.wallpaperManager;
        if (wallpaperManager.receiver != null) {
            wallpaperManager.context.unregisterReceiver(wallpaperManager.receiver);
        }
    }

    @Override
    public final void onCreateApplication() {
        super.onCreateApplication();
        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Relies on onCreate having already filled wallpaperManager; the configuration keeps its
        // defaults.
        initialize(wallpaperManager, config);
    }
}
