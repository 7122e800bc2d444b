/*
 * Hides the drop targets except while a drag is under way. setup registers the bar with the drag
 * controller as a drag listener. It also registers each ButtonDropTarget child as both a listener
 * and a drop target. Drag start and end set the bar's alpha to 1 or 0, and AlphaUpdateListener
 * brings visibility in line with that alpha, taking the accessibility state into account.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.dragndrop.DragOptions;

/** The bar above the pages with the drop targets; it shows only during a drag. */
public class DropTargetBar extends FrameLayout implements DragController.DragListener {
    public DropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the targets of the bar with the drag controller. */
    public void setup(DragController dragController) {
        dragController.addDragListener(this);
        // Only direct children are checked; a ButtonDropTarget nested deeper is not registered.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ButtonDropTarget) {
                ButtonDropTarget target = (ButtonDropTarget) getChildAt(i);
                dragController.addDragListener(target);
                dragController.addDropTarget(target);
            }
        }
        // The bar starts hidden until the first drag starts.
        setAlpha(0f);
        AlphaUpdateListener.updateVisibility(this, isAccessibilityEnabled());
    }

    private boolean isAccessibilityEnabled() {
        return ((AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
    }

    private void animateToVisibility(boolean isVisible) {
        float finalAlpha = isVisible ? 1 : 0;
        // Cancelling first keeps a running alpha animation from overwriting the value set next;
        // the alpha then jumps straight to its final value.
        animate().cancel();
        setAlpha(finalAlpha);
        AlphaUpdateListener.updateVisibility(this, isAccessibilityEnabled());
    }

    @Override
    public void onDragStart(DropTarget.DragObject dragObject, DragOptions options) {
        animateToVisibility(true);
    }

    @Override
    public void onDragEnd() {
        animateToVisibility(false);
    }
}
