package launcher.d3d.droid13.launcher.touch;

import launcher.d3d.droid13.launcher.Launcher;

/** Whether a long press may start a drag now. */
public final class OverScroll {
    public static boolean canStartDrag(Launcher launcher) {
        return launcher != null && !launcher.isWorkspaceLoading() && !launcher.getDragController().isDragging();
    }
}
