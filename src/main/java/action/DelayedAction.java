package action;

import android.os.Process;

/**
 * Mode 1 ends the launcher's process after a restore, so that the launcher starts again on the
 * restored files.
 */
public final class DelayedAction implements Runnable {
    public final int mode;

    public DelayedAction(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
