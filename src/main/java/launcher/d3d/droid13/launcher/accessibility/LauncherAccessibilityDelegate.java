/*
 * Tracks whether the current drag was started as an accessible drag. onDragStart copies the flag
 * from the drag options, every drag end clears it, and isInAccessibleDrag reads it between those
 * two calls.
 */
package launcher.d3d.droid13.launcher.accessibility;

import android.view.View;

import launcher.d3d.droid13.launcher.DropTarget;
import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.dragndrop.DragOptions;

/** Follows the drags that were started from the accessibility actions of an item. */
public class LauncherAccessibilityDelegate extends View.AccessibilityDelegate implements DragController.DragListener {
    private boolean mInAccessibleDrag;

    public boolean isInAccessibleDrag() {
        return mInAccessibleDrag;
    }

    @Override
    public void onDragStart(DropTarget.DragObject dragObject, DragOptions options) {
        mInAccessibleDrag = options.isAccessibleDrag;
    }

    @Override
    public void onDragEnd() {
        mInAccessibleDrag = false;
    }
}
