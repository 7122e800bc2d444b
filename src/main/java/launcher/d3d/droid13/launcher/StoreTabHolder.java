package launcher.d3d.droid13.launcher;

/**
 * The launcher's background job after the common-apps step (Launcher$11, mode 2). Only the pie and
 * note builds run it, for their store tab; this build has no store tab to prepare, so it does
 * nothing here.
 */
public final class StoreTabHolder implements Runnable {
    public final int mode;
    final Launcher launcher;

    public StoreTabHolder(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public void run() {
    }
}
