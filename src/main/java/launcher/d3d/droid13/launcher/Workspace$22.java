/*
 * Deferred drop completion that replays onDropCompleted with the values captured at construction.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Workspace$22 implements Runnable {
    final boolean isFlingToDelete;
    final Workspace workspace;
    final View target;
    final DropTarget.DragObject dragObject;
    final boolean success;
    final CellLayout.CellInfo dragInfo;
	public Workspace$22(Workspace workspace, CellLayout.CellInfo dragInfo, View target, DropTarget.DragObject dragObject, boolean isFlingToDelete, boolean success) {
		this.workspace = workspace;
		this.dragInfo = dragInfo;
		this.target = target;
		this.dragObject = dragObject;
		this.isFlingToDelete = isFlingToDelete;
		this.success = success;
    }
    @Override
    public void run() {
        // The drag info is restored first so onDropCompleted works on the captured cell.
        // mDeferredAction is cleared only after that call returns.
        Workspace.setDragInfo(workspace, dragInfo);
        workspace.onDropCompleted(target, dragObject, isFlingToDelete, success);
        workspace.mDeferredAction = null;
    }
}
