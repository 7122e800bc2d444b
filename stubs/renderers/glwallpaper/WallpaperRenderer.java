package glwallpaper;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the parallax wallpaper's GL renderer (a renderer, not rebuilt): it keeps what the
 * code gives it (the layer pictures, the X and Y sensitivity, the offsets) and clears the surface
 * to a plain colour instead of drawing the layers.
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer {
    public final Context context;
    public final List<String> pictures = new ArrayList<>();
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
    public float offsetX;
    public float offsetY;

    public WallpaperRenderer(Context context) {
        this.context = context;
    }

    public void setPictures(List<String> paths) {
        pictures.clear();
        pictures.addAll(paths);
    }

    public void setOffsets(float x, float y) {
        offsetX = x * sensitivityX;
        offsetY = y * sensitivityY;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.2f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public void release() {
        pictures.clear();
    }
}
