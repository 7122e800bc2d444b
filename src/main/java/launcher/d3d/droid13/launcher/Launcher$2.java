/*
 * Runnable that hides the notification bar in mode 0. Any other mode sets the requested
 * orientation to -1, which is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
 */
package launcher.d3d.droid13.launcher;

final class Launcher$2 implements Runnable {
    final Launcher launcher;
    public final int mode;

    public Launcher$2(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.launcher.hideNotificationBar();
                return;
            default:
                this.launcher.setRequestedOrientation(-1);
                return;
        }
    }
}
