/*
 * Draw listener that acts on the first draw only. It schedules the launcher's layer-building
 * runnable 500 ms later and posts a mode-1 Launcher$33 that removes this listener from the
 * workspace's tree observer.
 */
package launcher.d3d.droid13.launcher;

import android.view.ViewTreeObserver;

final class Launcher$19 implements ViewTreeObserver.OnDrawListener {
    final Launcher launcher;
    private boolean mStarted;

    public Launcher$19(Launcher launcher) {
        this.launcher = launcher;
        this.mStarted = false;
    }

    @Override
    public final void onDraw() {
        // The flag stops later draws from scheduling again before the posted removal has run.
        if (!this.mStarted) {
            this.mStarted = true;
            Launcher launcher = this.launcher;
            launcher.mWorkspace.postDelayed(launcher.mBuildLayersRunnable, 500);
            this.launcher.mWorkspace.post(new Launcher$33(1, this, this));
        }
    }
}
