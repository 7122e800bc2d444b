/*
 * Drives one drag at a time, and a non-null mDragObject marks a drag as running. startDrag builds
 * the DragObject and its DragView, then the drag layer passes its touch events to
 * onInterceptTouchEvent and onTouchEvent. Each move moves the view and finds the topmost enabled
 * drop target under the point, sending it enter, over and exit calls. Lifting the finger drops on
 * the target under the point and tells the drag source the outcome. An optional pre-drag condition
 * can hold the drag back until the finger has moved far enough; listeners get onDragStart only
 * when the real drag begins, and onDragEnd whenever a drag ends.
 */
package launcher.d3d.droid13.launcher.dragndrop;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.DragSource;
import launcher.d3d.droid13.launcher.DropTarget;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.Launcher;

/**
 * Runs a drag: takes the touch events of the drag layer while an item is dragged, tells the drop
 * target under the finger, and drops on the last one when the finger lifts.
 */
public class DragController {
    private final Launcher mLauncher;
    /**
     * Checked from the last added backwards, so where hit rects overlap the target registered
     * later wins.
     */
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private final Rect mRectTemp = new Rect();
    private DropTarget.DragObject mDragObject;
    private DragOptions mOptions;
    /**
     * The target that last got onDragEnter; it gets onDragExit when the finger leaves it or the
     * drag is cancelled.
     */
    private DropTarget mLastDropTarget;
    /**
     * True while a pre-drag condition holds the drag back; drop and cancel then skip
     * onDropCompleted.
     */
    private boolean mIsInPreDrag;
    /**
     * Down point in drag-layer coordinates, clamped to the visible area; it anchors the
     * registration offset and the pre-drag distance.
     */
    private int mMotionDownX;
    private int mMotionDownY;

    /** Told when a drag starts and ends. */
    public interface DragListener {
        void onDragStart(DropTarget.DragObject dragObject, DragOptions options);

        void onDragEnd();
    }

    public DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    /**
     * Starts dragging an item. The bitmap is drawn at dragLayerX/Y (its top-left corner) and
     * follows the finger from there.
     */
    public DragView startDrag(Bitmap b, int dragLayerX, int dragLayerY, DragSource source, ItemInfo dragInfo,
            Point dragOffset, Rect dragRegion, float initialDragViewScale, DragOptions options) {
        mOptions = options;
        // A system drag-and-drop start point replaces the down point recorded from the touch
        // events.
        if (mOptions.systemDndStartPoint != null) {
            mMotionDownX = mOptions.systemDndStartPoint.x;
            mMotionDownY = mOptions.systemDndStartPoint.y;
        }
        // Offset of the finger inside the bitmap: a down at (300, 500) with the bitmap drawn at
        // (260, 440) gives (40, 60), so that spot of the picture stays under the finger.
        int registrationX = mMotionDownX - dragLayerX;
        int registrationY = mMotionDownY - dragLayerY;
        mDragObject = new DropTarget.DragObject();
        // The condition is first asked with distance 0; if it refuses, the drag starts in pre-drag
        // state.
        mIsInPreDrag = mOptions.preDragCondition != null && !mOptions.preDragCondition.shouldStartDrag(0);
        mDragObject.dragComplete = false;
        mDragObject.xOffset = registrationX;
        mDragObject.yOffset = registrationY;
        mDragObject.dragSource = source;
        mDragObject.dragInfo = dragInfo;
        mDragObject.originalDragInfo = dragInfo;
        mDragObject.accessibleDrag = options.isAccessibleDrag;
        DragView dragView = new DragView(mLauncher, b, registrationX, registrationY, initialDragViewScale);
        mDragObject.dragView = dragView;
        dragView.show(mLauncher.getDragLayer(), mMotionDownX, mMotionDownY);
        mDragObject.x = mMotionDownX;
        mDragObject.y = mMotionDownY;
        if (mIsInPreDrag) {
            mOptions.preDragCondition.onPreDragStart(mDragObject);
        } else {
            callOnDragStart();
        }
        // A first move right away gives the target under the start point onDragEnter and
        // onDragOver without waiting for the finger to move.
        handleMoveEvent(mMotionDownX, mMotionDownY);
        return dragView;
    }

    /**
     * Leaves pre-drag: tells the condition that pre-drag ended with the drag going on, then
     * notifies the listeners.
     */
    private void callOnDragStart() {
        if (mOptions.preDragCondition != null) {
            mOptions.preDragCondition.onPreDragEnd(mDragObject, true);
        }
        mIsInPreDrag = false;
        // Iterates over a copy, so a listener may add or remove listeners while it is being
        // notified.
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(mDragObject, mOptions);
        }
    }

    public boolean isDragging() {
        return mDragObject != null;
    }

    public boolean isInPreDrag() {
        return mIsInPreDrag;
    }

    /** Ends the drag without a drop: the item goes back where it came from. */
    public void cancelDrag() {
        // With no drag running this only calls endDrag, which then does nothing.
        if (isDragging()) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            mDragObject.deferDragViewCleanupPostAnimation = false;
            mDragObject.cancelled = true;
            mDragObject.dragComplete = true;
            if (!mIsInPreDrag) {
                // In pre-drag the source never saw a drag start, so it gets no completion call
                // either.
                mDragObject.dragSource.onDropCompleted(null, mDragObject, false, false);
            }
        }
        endDrag();
    }

    /**
     * Removes the view and clears the state before notifying, so a listener that checks isDragging
     * sees false.
     */
    private void endDrag() {
        if (isDragging()) {
            if (mDragObject.dragView != null) {
                mDragObject.dragView.remove();
            }
            boolean wasPreDrag = mIsInPreDrag;
            mDragObject = null;
            mLastDropTarget = null;
            mIsInPreDrag = false;
            // A drag that never left pre-drag reports its end to the condition with a null object
            // and false.
            if (wasPreDrag && mOptions.preDragCondition != null) {
                mOptions.preDragCondition.onPreDragEnd(null, false);
            }
            for (DragListener listener : new ArrayList<>(mListeners)) {
                listener.onDragEnd();
            }
        }
    }

    /**
     * Clamps a point into the layer's visible rect, whose right and bottom edges are exclusive: x
     * = 1200 in a rect from 0 to 1080 becomes 1079, and a negative x becomes the left edge.
     */
    private int[] getClampedDragLayerPos(float x, float y) {
        mLauncher.getDragLayer().getLocalVisibleRect(mRectTemp);
        return new int[]{(int) Math.max(mRectTemp.left, Math.min(x, mRectTemp.right - 1)),
                (int) Math.max(mRectTemp.top, Math.min(y, mRectTemp.bottom - 1))};
    }

    /** The drag layer's events while nothing is dragged only record where the finger went down. */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int[] pos = getClampedDragLayerPos(ev.getX(), ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMotionDownX = pos[0];
                mMotionDownY = pos[1];
                break;
            case MotionEvent.ACTION_UP:
                // An up caught here drops without a last move event; endDrag then does nothing if
                // no drag ran.
                if (isDragging()) {
                    drop(pos[0], pos[1]);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        // True while a drag runs, so the drag layer takes the following events and sends them to
        // onTouchEvent.
        return isDragging();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return false;
        }
        int[] pos = getClampedDragLayerPos(ev.getX(), ev.getY());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMotionDownX = pos[0];
                mMotionDownY = pos[1];
                handleMoveEvent(pos[0], pos[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(pos[0], pos[1]);
                break;
            case MotionEvent.ACTION_UP:
                // The last move updates the target under the finger before the drop there.
                handleMoveEvent(pos[0], pos[1]);
                drop(pos[0], pos[1]);
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        // Every event is consumed while a drag runs.
        return true;
    }

    private void handleMoveEvent(int x, int y) {
        mDragObject.dragView.move(x, y);
        mDragObject.x = x;
        mDragObject.y = y;
        DropTarget dropTarget = findDropTarget(x, y);
        // Enter and exit are sent only when the target changes; over is sent on every move,
        // including the one right after enter.
        if (dropTarget != mLastDropTarget) {
            if (mLastDropTarget != null) {
                mLastDropTarget.onDragExit(mDragObject);
            }
            if (dropTarget != null) {
                dropTarget.onDragEnter(mDragObject);
            }
        }
        if (dropTarget != null) {
            dropTarget.onDragOver(mDragObject);
        }
        mLastDropTarget = dropTarget;
        // Pre-drag ends once the condition accepts the distance from the down point: a move from
        // (100, 100) to (103, 104) asks with 5.
        if (mIsInPreDrag && mOptions.preDragCondition != null
                && mOptions.preDragCondition.shouldStartDrag(Math.hypot(x - mMotionDownX, y - mMotionDownY))) {
            callOnDragStart();
        }
    }

    /**
     * Targets with drop disabled are skipped; null means no target lies under the point.
     */
    private DropTarget findDropTarget(int x, int y) {
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            if (!target.isDropEnabled()) {
                continue;
            }
            target.getHitRectRelativeToDragLayer(mRectTemp);
            if (mRectTemp.contains(x, y)) {
                return target;
            }
        }
        return null;
    }

    private void drop(int x, int y) {
        mDragObject.x = x;
        mDragObject.y = y;
        DropTarget dropTarget = findDropTarget(x, y);
        boolean accepted = false;
        if (dropTarget != null) {
            // dragComplete is set before onDragExit, so the target already sees the drag as
            // finished during the exit.
            mDragObject.dragComplete = true;
            // In pre-drag the target gets only the exit call, with no drop and no onDropCompleted.
            if (mIsInPreDrag) {
                dropTarget.onDragExit(mDragObject);
                return;
            }
            dropTarget.onDragExit(mDragObject);
            // A target that refuses leaves accepted false, and the source is then told the drop
            // did not succeed.
            if (dropTarget.acceptDrop(mDragObject)) {
                dropTarget.onDrop(mDragObject);
                accepted = true;
            }
        }
        // A target that is not a View, or no target at all, reaches the source as a null view.
        View dropTargetAsView = dropTarget instanceof View ? (View) dropTarget : null;
        if (!mIsInPreDrag) {
            mDragObject.dragSource.onDropCompleted(dropTargetAsView, mDragObject, false, accepted);
        }
    }

    public void addDragListener(DragListener l) {
        mListeners.add(l);
    }

    public void removeDragListener(DragListener l) {
        mListeners.remove(l);
    }

    public void addDropTarget(DropTarget target) {
        // A duplicate is ignored, so each target is checked once per hit test.
        if (!mDropTargets.contains(target)) {
            mDropTargets.add(target);
        }
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    public void resetLastGestureUpTime() {
    }
}
