package magicsurface;

import com.zenleria.magicsurfaceview.MagicSurfaceView;

/**
 * Stand-in for the MagicSurfaceView effect library's delayed hide (a renderer, not rebuilt).
 */
public class VisibilityRunnable implements Runnable {
    private final MagicSurfaceView mView;
    private final int mVisibility;

    public VisibilityRunnable(MagicSurfaceView view, int visibility) {
        mView = view;
        mVisibility = visibility;
    }

    @Override
    public void run() {
        MagicSurfaceView.applySuperVisibility(mView, mVisibility);
    }
}
