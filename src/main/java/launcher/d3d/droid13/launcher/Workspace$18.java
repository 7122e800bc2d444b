package launcher.d3d.droid13.launcher;

// Shared runnable: mode 0 finishes animating a view into place, any other mode refreshes the time tick view.
final class Workspace$18 implements Runnable {
    public final int mode;
    final Workspace workspace;
	public Workspace$18(Workspace workspace, int mode) {
		this.mode = mode;
		this.workspace = workspace;
    }
    @Override
    public void run() {
        switch (mode) {
        case 0: {
            Workspace workspace = this.workspace;
            workspace.mAnimatingViewIntoPlace = false;
            workspace.updateChildrenLayersEnabled(false);
            return;
        }
        default:
            workspace.updateTimeTickView();
            return;
        }
    }
}
