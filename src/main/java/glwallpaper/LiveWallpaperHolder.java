/*
 * Extends GLEngine to feed its renderer from default shared preferences: loadPreferences reads the
 * picURL list and two sensitivity floats and hands them over. A receiver for the setWallpaper
 * action is registered in onCreate and removed in onDestroy. state.wallpaperSet is the flag that
 * onVisibilityChanged checks, so new pictures are read only when the wallpaper next becomes
 * visible rather than while hidden.
 */
package glwallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.store.ThemeBroadcastReceiver2;
import app.util.ToastUtils;

/**
 * The engine of the 3D parallax wallpaper: its renderer gets the layer pictures (preference
 * picURL) and the X and Y sensitivity; a "setWallpaper" broadcast marks new pictures, which are
 * read again when the wallpaper shows.
 */
public class LiveWallpaperHolder extends GLEngine {
    public final State state = new State();
    public ThemeBroadcastReceiver2 receiver;

    public static final class State {
        /**
         * volatile makes a write from another thread visible to onVisibilityChanged without
         * locking.
         */
        public volatile boolean wallpaperSet;
    }

    public LiveWallpaperHolder(WallpaperService service) {
        super(service);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Read before the receiver is registered, so the renderer has pictures from creation on.
        loadPreferences();
        receiver = new ThemeBroadcastReceiver2(this, 3);
        // NOT_EXPORTED limits delivery to broadcasts from this app; registered on the service
        // context, which onDestroy uses to unregister.
        ContextCompat.registerReceiver(service, receiver, new IntentFilter("setWallpaper"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void loadPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service);
        ArrayList<String> pictures = new ArrayList<>();
        ToastUtils.loadList(pictures, prefs, "picURL");
        renderer.setPictures(pictures);
        // Both sensitivities default to 0.5 when the keys are absent.
        renderer.sensitivityX = prefs.getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        renderer.sensitivityY = prefs.getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible && state.wallpaperSet) {
            // Cleared before the reload, so a broadcast arriving meanwhile leaves the flag set and
            // causes one more reload at the next showing.
            state.wallpaperSet = false;
            loadPreferences();
        }
    }

    @Override
    public void onDestroy() {
        // The null check and reset stop a second onDestroy from unregistering twice, which would
        // throw IllegalArgumentException.
        if (receiver != null) {
            service.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
