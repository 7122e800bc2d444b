package tasks;

import com.umeng.analytics.MobclickAgent;

import launcher.d3d.droid13.launcher.LauncherApplication;

/** Work that the first-run screens hand to the background executor, one mode per caller. */
public final class BackgroundTask implements Runnable {
    public final int mode;

    public BackgroundTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The user accepted the terms on the first-run screen.
                MobclickAgent.onEvent(LauncherApplication.getContext(), "first_run_accept_terms");
                return;
            default:
                throw new IllegalArgumentException("BackgroundTask mode " + mode);
        }
    }
}
