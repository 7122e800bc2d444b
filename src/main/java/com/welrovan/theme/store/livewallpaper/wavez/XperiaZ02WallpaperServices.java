/*
 * Starts a libGDX live wallpaper drawn by a WallpaperRenderer, with the accelerometer off, given
 * the background path stored under the xpzria02 key together with "2".
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import android.content.SharedPreferences;

import com.android.billingclient.api.s_2;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import renderer.WallpaperRenderer;

public class XperiaZ02WallpaperServices extends AndroidLiveWallpaperService {

    @Override
    public final void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", MODE_MULTI_PROCESS);
        // Read once per application creation. With nothing stored, the empty string is passed on,
        // and a later change is seen only when the application is created again.
        String pathStr = sharedPreferences.getString("xpzria02_wallpaper_background_path", "");
        WallpaperRenderer androidLiveWallpaper = new WallpaperRenderer(this, new s_2(pathStr, "2"));
        initialize(androidLiveWallpaper, config);
    }
}
