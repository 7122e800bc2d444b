package ripple;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the water-ripple wallpaper's libGDX renderer (a renderer, not rebuilt): it keeps
 * the background and mask pictures (live_wallpaper_shared_preferences, reread when the
 * action_change_wave_wallpaper broadcast sets wallpaperChanged) and clears the screen instead of
 * drawing the ripples.
 */
public class WaterRippleEngine implements ApplicationListener {
    public final Context context;
    public final int scale;
    public BroadcastReceiver receiver;
    public boolean wallpaperChanged;
    public String backgroundPath;
    public String maskPath;

    public WaterRippleEngine(Context context, int scale) {
        this.context = context;
        this.scale = scale;
        this.backgroundPath = context.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS)
                .getString("water_ripple_wallpaper_background_path", "");
        this.maskPath = context.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS)
                .getString("water_ripple_wallpaper_mask_path", "");
    }

    @Override
    public void create() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        wallpaperChanged = false;
        Gdx.gl.glClearColor(0.1f, 0.3f, 0.5f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
