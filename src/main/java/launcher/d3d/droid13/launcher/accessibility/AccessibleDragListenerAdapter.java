package launcher.d3d.droid13.launcher.accessibility;

import android.view.View;
import android.view.ViewGroup;

import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.DropTarget;
import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.dragndrop.DragOptions;

/**
 * During an accessible drag (one started from the accessibility actions), the pages of a view
 * group (the workspace, a folder) become the things that accessibility services move through.
 */
public class AccessibleDragListenerAdapter implements DragController.DragListener {
    private final ViewGroup mViewGroup;
    /** What is dragged: 1 an item of a folder, 2 an item of the workspace. */
    public final int mDragType;

    public AccessibleDragListenerAdapter(ViewGroup parent, int dragType) {
        mViewGroup = parent;
        mDragType = dragType;
    }

    @Override
    public void onDragStart(DropTarget.DragObject dragObject, DragOptions options) {
        if (options.isAccessibleDrag) {
            enableAccessibleDrag(true);
        }
    }

    @Override
    public void onDragEnd() {
        enableAccessibleDrag(false);
    }

    public void enableAccessibleDrag(boolean enable) {
        for (int i = 0; i < mViewGroup.getChildCount(); i++) {
            View child = mViewGroup.getChildAt(i);
            if (child instanceof CellLayout) {
                setEnableForLayout((CellLayout) child, enable);
            }
        }
    }

    protected final void setEnableForLayout(CellLayout layout, boolean enable) {
        if (layout == null) {
            return;
        }
        layout.setImportantForAccessibility(enable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
    }
}
