/*
 * Item operator that unregisters every visited drop-target view from the workspace's drag
 * controller and never reports a match.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Workspace$28 implements Workspace$ItemOperator {
    final Workspace workspace;
    @Override
    public boolean evaluate(View v, ItemInfo info) {
        if ((v instanceof DropTarget)) {
            workspace.mDragController.removeDropTarget(((DropTarget) v));
        }
        return false;
    }
    public Workspace$28(Workspace workspace) {
        this.workspace = workspace;
    }
}
