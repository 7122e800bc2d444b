package androidx.activity;

import launcher.d3d.droid13.launcher.Launcher;

/** Mode 10: the edit-mode ad has shown, so the loading layer over the home screen goes. */
public final class a_2 implements Runnable {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 10) {
            ((Launcher) target).removeChayeLoadingLayout();
        }
    }
}
