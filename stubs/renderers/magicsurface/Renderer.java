package magicsurface;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the MagicSurfaceView effect library's GL renderer (a renderer, not rebuilt): it
 * holds the scene to show and clears the surface instead of drawing it.
 */
public class Renderer implements GLSurfaceView.Renderer {
    public Scene scene;
    public boolean surfaceCreated;
    public boolean released;
    public boolean running;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceCreated = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }
}
