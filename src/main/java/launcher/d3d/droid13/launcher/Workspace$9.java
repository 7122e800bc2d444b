/*
 * Runnable that removes the extra empty screen's layout. It first checks hasExtraEmptyScreen, so
 * running it when no such screen exists does nothing.
 */
package launcher.d3d.droid13.launcher;

final class Workspace$9 implements Runnable {
    final Workspace workspace;
    final CellLayout layout;
    final boolean stripEmptyScreens;
	public Workspace$9(Workspace workspace, CellLayout layout, boolean stripEmptyScreens) {
		 this.workspace = workspace;
		 this.layout = layout;
		 this.stripEmptyScreens = stripEmptyScreens;
    }
    @Override
    public void run() {
        if (workspace.hasExtraEmptyScreen()) {
            // Key -201 is dropped from both the screen map and the order list before the view is
            // removed. Empty screens are then optionally stripped, and the workspace is notified.
            workspace.mWorkspaceScreens.remove(-201L);
            workspace.mScreenOrder.remove(Long.valueOf(-201L));
            workspace.removeView(layout);
            if (stripEmptyScreens)
                workspace.stripEmptyScreens();
            Workspace.onExtraEmptyScreenRemoved(workspace);
        }
    }
}
