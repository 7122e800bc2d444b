/*
 * Pre-drag condition that never lets a drag start. Past a distance threshold taken from a
 * dimension resource, it may show the desktop lock dialog. When the pre-drag ends, it makes the
 * child visible again.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

import launcher.d3d.droid13.launcher.dragndrop.DragOptions;
import launcher.d3d.droid13.launcher.util.UIUtils;

final class Workspace$16 implements DragOptions.PreDragCondition {
    final Workspace workspace;
    final View child;
	public Workspace$16(Workspace workspace, View child) {
		this.workspace = workspace;
		this.child = child;
    }
    @Override
    public boolean shouldStartDrag(double distanceDragged) {
        Workspace workspace = this.workspace;
        if (distanceDragged > ((double) workspace.getResources().getDimensionPixelSize(2131165466))
                && UIUtils.isUnlockOver5Minute())
            UIUtils.showDesktopLockDialog(workspace.mLauncher, workspace.mLauncher.isAlreadyOpenLockDialog);
        return false;
    }
    @Override
    public void onPreDragEnd(DropTarget.DragObject dragObject, boolean dragStarted) {
        // Runs whether or not a drag started, so the child is restored in both cases.
        child.setVisibility(View.VISIBLE);
    }
    @Override
    public void onPreDragStart(DropTarget.DragObject dragObject) {
    }
}
