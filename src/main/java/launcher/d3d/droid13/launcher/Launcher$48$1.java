package launcher.d3d.droid13.launcher;

import android.os.Process;

/**
 * Runnable that ends the running process by killing its own pid when run.
 */
final class Launcher$48$1 implements Runnable {
    @Override
    public final void run() {
        Process.killProcess(Process.myPid());
    }

    public Launcher$48$1() {
    }
}
