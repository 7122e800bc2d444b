/*
 * Accessible-drag adapter for the workspace that applies each enable or disable to the hotseat's
 * layout as well.
 */
package launcher.d3d.droid13.launcher;

import launcher.d3d.droid13.launcher.accessibility.AccessibleDragListenerAdapter;

final class Workspace$13 extends AccessibleDragListenerAdapter {
    final Workspace workspace;

    public Workspace$13(Workspace workspace, Workspace target) {
        super(target, 2);
        this.workspace = workspace;
    }

    @Override
    public void enableAccessibleDrag(boolean enable) {
        super.enableAccessibleDrag(enable);
        Workspace workspace = this.workspace;
        setEnableForLayout(workspace.mLauncher.mHotseat.getLayout(), enable);
        // While accessible drag is on, the workspace has no click listener; turning it off makes
        // the launcher the listener again.
        workspace.setOnClickListener(enable ? null : workspace.mLauncher);
    }
}
