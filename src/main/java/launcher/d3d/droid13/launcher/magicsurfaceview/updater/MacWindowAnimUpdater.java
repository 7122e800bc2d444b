package launcher.d3d.droid13.launcher.magicsurfaceview.updater;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import surface.SurfaceUpdater;
import surface.UpdaterListener;

/**
 * The drawer's "Mac window" effect on its surface: it runs for DURATION ms, hiding or showing the
 * drawer, and tells its listeners when it starts and stops.
 */
public class MacWindowAnimUpdater implements SurfaceUpdater {
    private static final long DURATION = 300;

    private final boolean mHide;
    private final ArrayList<UpdaterListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MacWindowAnimUpdater(boolean hide) {
        mHide = hide;
    }

    public boolean isHiding() {
        return mHide;
    }

    public void addListener(UpdaterListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void start() {
        mHandler.post(() -> {
            for (UpdaterListener listener : new ArrayList<>(mListeners)) {
                listener.onStart();
            }
        });
        mHandler.postDelayed(() -> {
            for (UpdaterListener listener : new ArrayList<>(mListeners)) {
                listener.onStop();
            }
        }, DURATION);
    }
}
