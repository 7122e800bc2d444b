/*
 * Runs the 3D wallpaper store against a local StoreServer. The store lists three entries, and a
 * click on the second opens Wallpaper3dPreview. The preview waits for three pictures and, on
 * apply, starts CHANGE_LIVE_WALLPAPER for LiveWallpaperService. That service's engine is checked
 * for the same pictures and Y sensitivity, and for taking up a changed preference after a
 * setWallpaper broadcast. The other services are only created: each must return the expected
 * engine type, and the wave service must reload its background path on
 * action_change_wave_wallpaper.
 */
package com.evmeria.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import androidx.recyclerview.widget.RecyclerView;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.evmeria.GLWallpaperService;
import com.evmeria.LiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import glwallpaper.GLEngine;
import glwallpaper.LiveWallpaperHolder;
import launcher.d3d.droid13.launcher.R;
import storeserver.StoreServer;
import launcher.d3d.droid13.launcher.HomeTestSupport;

/**
 * The 3D store lists the server's wallpapers; a parallax one is previewed (its layers
 * downloaded) and applied; the live wallpaper services start their engines, and the parallax and
 * water-ripple engines follow their preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class Wallpaper3dJobTest {
    /**
     * Preferences, broadcasts and started activities are read and written through this one
     * application across the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storeListsPreviewsAndAppliesAParallaxWallpaperWhoseEngineFollowsThePreferences() throws Exception {
        try (StoreServer server = new StoreServer(new File("stubs/storeserver/files"))) {
            // The store is pointed at the local server through store_server_url in store_pref_file
            // before startStore runs.
            app.getSharedPreferences("store_pref_file", 0).edit().putString("store_server_url", server.url()).commit();
            wallpaper3dStoreMain.startStore(app, false);
            // startStore only starts an activity, so the test builds it from the intent recorded
            // on the application.
            wallpaper3dStoreMain store = Robolectric.buildActivity(wallpaper3dStoreMain.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            HomeTestSupport.await(() -> store.adapter.getItemCount() == 3);
            // A cell is created and bound by hand at position 1, giving a clickable thumbnail for
            // the second wallpaper without laying out the list.
            RecyclerView.ViewHolder cell = store.adapter.onCreateViewHolder(new android.widget.FrameLayout(app), 0);
            store.adapter.onBindViewHolder(cell, 1);
            cell.itemView.findViewById(R.id.item_thumbnail).performClick();

            Wallpaper3dPreview preview = Robolectric.buildActivity(Wallpaper3dPreview.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            HomeTestSupport.await(() -> preview.pictures.size() == 3);
            // Progress 15 is what must come out as the 0.75f Y sensitivity asserted on the engine
            // below.
            preview.sensitivityYSeekBar.setProgress(15);
            preview.applyButton.performClick();
            Intent change = shadowOf(app).getNextStartedActivity();
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", change.getAction());
            assertEquals(new ComponentName(app, LiveWallpaperService.class),
                    change.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

            // The engine's onCreate(null) runs without a real surface holder; its renderer must
            // then hold a list equal to the pictures the preview loaded.
            LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
            LiveWallpaperHolder engine = (LiveWallpaperHolder) service.onCreateEngine();
            engine.onCreate(null);
            assertEquals(preview.pictures, engine.renderer.pictures);
            assertEquals(0.75f, engine.renderer.sensitivityY, 0f);
            // The new value is written, the setWallpaper broadcast is delivered by idling the main
            // looper, and the engine is made visible before 0.25f is expected in its renderer.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("parallax_wallpaper_sensitivity_y", 0.25f).commit();
            app.sendBroadcast(new Intent("setWallpaper").setPackage(app.getPackageName()));
            ShadowLooper.idleMainLooper();
            engine.onVisibilityChanged(true);
            assertEquals(0.25f, engine.renderer.sensitivityY, 0f);
        }

        // The GL service only has to return a GLEngine.
        assertTrue(Robolectric.buildService(GLWallpaperService.class).create().get().onCreateEngine() instanceof GLEngine);
        app.getSharedPreferences("live_wallpaper_shared_preferences", 0).edit()
                .putString("water_ripple_wallpaper_background_path", "/a.jpg").commit();
        WaveLiveWallpaperService wave = Robolectric.buildService(WaveLiveWallpaperService.class).create().get();
        // The wave service's manager takes the background path from
        // live_wallpaper_shared_preferences when created, and the broadcast below must make it
        // take the new one.
        assertEquals("/a.jpg", wave.wallpaperManager.backgroundPath);
        app.getSharedPreferences("live_wallpaper_shared_preferences", 0).edit()
                .putString("water_ripple_wallpaper_background_path", "/b.jpg").commit();
        app.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertEquals("/b.jpg", wave.wallpaperManager.backgroundPath);
        // The libGDX services' engines need libGDX's native library to draw, which the JVM lacks.
        for (Class<? extends AndroidLiveWallpaperService> xperia : java.util.List.of(wave.getClass(),
                XperiaZ01WallpaperServices.class, XperiaZ02WallpaperServices.class, XperiaZ03WallpaperServices.class)) {
            // Each service, the wave one included, is built fresh and must return a libGDX
            // wallpaper engine.
            WallpaperService.Engine created = Robolectric.buildService(xperia).create().get().onCreateEngine();
            assertTrue(created instanceof AndroidLiveWallpaperService.AndroidWallpaperEngine);
        }
    }
}
