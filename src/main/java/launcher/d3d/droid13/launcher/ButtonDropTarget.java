/*
 * Base of the buttons that take a dragged item. As a DragController listener, each drag start asks
 * supportsDrop whether to show the button and accept drops, and each drag end clears that. The
 * selected state follows the drag entering and leaving, and a drop hands over to completeDrop. The
 * hit rect is moved into drag layer coordinates so it can be compared with drag positions.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import launcher.d3d.droid13.launcher.dragndrop.DragController;
import launcher.d3d.droid13.launcher.dragndrop.DragOptions;

/** A target of the bar above the pages that shows while an item is dragged. */
public abstract class ButtonDropTarget extends TextView implements DropTarget, DragController.DragListener {
    protected Launcher mLauncher;
    protected boolean mActive;
    /**
     * Reused for coordinate conversion so no array is made on each call.
     */
    private final int[] mTempXY = new int[2];

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLauncher = Launcher.getLauncher(context);
    }

    /** Whether this target takes items of the given source. */
    protected abstract boolean supportsDrop(DragSource source, ItemInfo info);

    /** What a drop on this target does. */
    abstract void completeDrop(DragObject d);

    @Override
    public void onDragStart(DragObject dragObject, DragOptions options) {
        // Decided once per drag, from the source and item being dragged.
        mActive = supportsDrop(dragObject.dragSource, dragObject.dragInfo);
        setVisibility(mActive ? VISIBLE : GONE);
        setSelected(false);
    }

    @Override
    public void onDragEnd() {
        // The visibility set at drag start stays; clearing mActive alone is enough to stop
        // isDropEnabled.
        mActive = false;
        setSelected(false);
    }

    @Override
    public boolean isDropEnabled() {
        // Drops count only while the drag made this target active and both it and its parent are
        // visible.
        return mActive && getVisibility() == VISIBLE && getParent() != null && ((android.view.View) getParent()).getVisibility() == VISIBLE;
    }

    @Override
    public void onDragEnter(DragObject d) {
        setSelected(true);
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
        setSelected(false);
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        // Asks supportsDrop again for the object dropped, rather than relying on mActive.
        return supportsDrop(d.dragSource, d.dragInfo);
    }

    @Override
    public void onDrop(DragObject d) {
        completeDrop(d);
    }

    @Override
    public void prepareAccessibilityDrop() {
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        // getHitRect gives the rect in the parent's coordinates. Only its size is kept here.
        super.getHitRect(outRect);
        // Starting from the view's own origin (0, 0), the call gives the view's top-left corner in
        // the drag layer.
        mTempXY[0] = 0;
        mTempXY[1] = 0;
        mLauncher.getDragLayer().getDescendantCoordRelativeToSelf(this, mTempXY);
        // Moves the rect to that corner without changing its size.
        outRect.offsetTo(mTempXY[0], mTempXY[1]);
    }
}
