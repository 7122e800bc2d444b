/*
 * Runnable that does one of two launcher jobs, chosen by mode. Mode 0 pre-builds hardware layers
 * for every workspace page. Any other mode leaves spring-loaded drag mode with no delay.
 */
package launcher.d3d.droid13.launcher;

final class Launcher$1 implements Runnable {
    final Launcher launcher;
    public final int mode;

    public Launcher$1(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Workspace mWorkspace = this.launcher.mWorkspace;
                if (mWorkspace != null) {
                    mWorkspace.updateChildrenLayersEnabled(true);
                    // Building a layer needs the view attached to a window. Without a token the
                    // loop is skipped, but layers are still switched back off below.
                    if (mWorkspace.getWindowToken() != null) {
                        int childCount = mWorkspace.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            CellLayout cellLayout = (CellLayout) mWorkspace.getChildAt(i);
                            cellLayout.buildHardwareLayer();
                        }
                    }
                    // Child layers stay enabled only while the pages build theirs.
                    mWorkspace.updateChildrenLayersEnabled(false);
                    return;
                }
                return;
            default:
                // Zero delay and no completion runnable, so the exit is requested at once.
                this.launcher.exitSpringLoadedDragModeDelayed(0, null, false);
                return;
        }
    }
}
