package launcher.d3d.droid13.launcher;

import android.graphics.Rect;

import launcher.d3d.droid13.launcher.dragndrop.DragView;

/** A place that takes items dropped on it: the pages, the dock, the remove target. */
public interface DropTarget {

    /** What is being dragged and where. */
    class DragObject {
        public int x = -1;
        public int y = -1;
        /** Where the finger is on the drag view, so the view's corner follows the finger. */
        public int xOffset = -1;
        public int yOffset = -1;
        public boolean dragComplete = false;
        public DragView dragView = null;
        public ItemInfo dragInfo = null;
        public ItemInfo originalDragInfo = null;
        public DragSource dragSource = null;
        public boolean cancelled = false;
        public boolean deferDragViewCleanupPostAnimation = true;
        public Runnable postAnimationRunnable = null;
        public boolean accessibleDrag;

        /** The centre of the drag view in drag layer coordinates. */
        public final float[] getVisualCenter(float[] recycle) {
            float[] res = recycle == null ? new float[2] : recycle;
            int left = x - xOffset;
            int top = y - yOffset;
            res[0] = left + (dragView == null ? 0 : dragView.getDragRegionWidth() / 2f);
            res[1] = top + (dragView == null ? 0 : dragView.getDragRegionHeight() / 2f);
            return res;
        }
    }

    boolean isDropEnabled();

    void onDrop(DragObject dragObject);

    void onDragEnter(DragObject dragObject);

    void onDragOver(DragObject dragObject);

    void onDragExit(DragObject dragObject);

    boolean acceptDrop(DragObject dragObject);

    void prepareAccessibilityDrop();

    /** The area of the target, in drag layer coordinates. */
    void getHitRectRelativeToDragLayer(Rect outRect);
}
