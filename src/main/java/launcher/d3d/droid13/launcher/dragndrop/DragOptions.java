/*
 * Per-drag settings: an accessibility flag, a start point for system drag and drop, and an
 * optional condition that decides how far the pointer must move before a drag begins.
 */
package launcher.d3d.droid13.launcher.dragndrop;

import android.graphics.Point;

import launcher.d3d.droid13.launcher.DropTarget;

public final class DragOptions {
    public boolean isAccessibleDrag = false;
    public Point systemDndStartPoint = null;
    public PreDragCondition preDragCondition = null;

    public interface PreDragCondition {
        /**
         * distanceDragged is the distance moved so far; returning false keeps the drag in its
         * pre-drag phase.
         */
        boolean shouldStartDrag(double distanceDragged);

        void onPreDragStart(DropTarget.DragObject dragObject);

        void onPreDragEnd(DropTarget.DragObject dragObject, boolean dragStarted);
    }
}
