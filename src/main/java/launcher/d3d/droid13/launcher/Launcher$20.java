/*
 * Runnable that scrolls the workspace to its default screen with animation in mode 0, and gives
 * the widgets view focus in any other mode.
 */
package launcher.d3d.droid13.launcher;

final class Launcher$20 implements Runnable {
    final Launcher launcher;
    public final int mode;

    public Launcher$20(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Workspace mWorkspace = this.launcher.mWorkspace;
                // The workspace may not exist yet, in which case the job is skipped.
                if (mWorkspace != null) {
                    mWorkspace.moveToDefaultScreen(true);
                    return;
                }
                return;
            default:
                this.launcher.mWidgetsView.requestFocus();
                return;
        }
    }
}
