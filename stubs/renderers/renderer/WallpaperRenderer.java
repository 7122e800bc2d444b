package renderer;

import android.content.Context;

import com.android.billingclient.api.s_2;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the "Xperia Z" wave wallpapers' libGDX renderer (a renderer, not rebuilt): it
 * keeps the background picture and the variant that the service reads from its preferences, and
 * clears the screen instead of drawing the waves.
 */
public class WallpaperRenderer implements ApplicationListener {
    public final Context context;
    public final String backgroundPath;
    public final String variant;

    public WallpaperRenderer(Context context, s_2 config) {
        this.context = context;
        this.backgroundPath = config.a;
        this.variant = config.b;
    }

    @Override
    public void create() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0.05f, 0.2f, 0.35f, 1f);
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
