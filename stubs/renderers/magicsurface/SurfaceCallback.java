package magicsurface;

import android.view.SurfaceHolder;

import com.zenleria.magicsurfaceview.MagicSurfaceView;

/**
 * Stand-in for the MagicSurfaceView effect library's surface callback (a renderer, not rebuilt):
 * the renderer runs while the surface exists.
 */
public class SurfaceCallback implements SurfaceHolder.Callback {
    private final MagicSurfaceView mView;

    public SurfaceCallback(MagicSurfaceView view) {
        mView = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mView.renderer.running = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mView.renderer.running = false;
    }
}
