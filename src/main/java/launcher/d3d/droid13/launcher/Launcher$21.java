/*
 * Runnable with three modes. Mode 0 leaves spring-loaded drag mode after 500 ms. Mode 1 finishes
 * binding items. Any other mode restarts the launcher.
 */
package launcher.d3d.droid13.launcher;

import android.os.Handler;

final class Launcher$21 implements Runnable {
    final Launcher launcher;
    public final int mode;

    public Launcher$21(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.launcher.exitSpringLoadedDragModeDelayed(500, null, true);
                return;
            case 1:
                this.launcher.finishBindingItems();
                return;
            default:
                // While paused, the restart is deferred by setting the static mNeedRestart flag.
                // Otherwise it restarts now and posts Launcher$48$1 200 ms later on a Handler for
                // the current thread's looper.
                if (this.launcher.mPaused) {
                    Launcher.mNeedRestart = Boolean.TRUE;
                } else {
                    Launcher.restart(this.launcher);
                    new Handler().postDelayed(new Launcher$48$1(), 200);
                }
                return;
        }
    }
}
