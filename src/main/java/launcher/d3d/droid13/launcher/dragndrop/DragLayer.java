/*
 * Hosts the drag view and the widget resize frame over the home screen, and routes touches among
 * three handlers: a resize frame on its handles, the DragController while a drag runs, and the
 * drawer's swipe controller. onInterceptTouchEvent picks the handler, and onTouchEvent sends the
 * following events to it. The layer also maps coordinates between descendants and itself by
 * walking the parent chain, which the drag code uses for hit rects and placement. setup must run
 * before touches arrive for drags to work, and before a frame is cleared, since clearing reaches
 * the workspace through the launcher.
 */
package launcher.d3d.droid13.launcher.dragndrop;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import launcher.d3d.droid13.launcher.AppWidgetResizeFrame;
import launcher.d3d.droid13.launcher.CellLayout;
import launcher.d3d.droid13.launcher.Insettable;
import launcher.d3d.droid13.launcher.LauncherAppWidgetHostView;
import launcher.d3d.droid13.launcher.util.TouchController;
import launcher.d3d.droid13.launcher.Launcher;

/** The layer over the whole home screen that hands the touches to a running drag. */
public class DragLayer extends FrameLayout implements Insettable {
    private final Rect mInsets = new Rect();
    private final Rect mHitRect = new Rect();
    private final int[] mTmpXY = new int[2];
    private Launcher mLauncher;
    private DragController mDragController;
    private TouchController mAllAppsController;
    private TouchController mActiveController;
    private AppWidgetResizeFrame mResizeFrame;
    private boolean mResizing;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One child gets the whole gesture; a second finger is not split off to another child.
        setMotionEventSplittingEnabled(false);
        // Turns on getChildDrawingOrder, which keeps index order, so children added later, such as
        // the drag view, draw on top.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setup(Launcher launcher, DragController dragController) {
        mLauncher = launcher;
        mDragController = dragController;
    }

    @Override
    public void setInsets(Rect insets) {
        // The insets go only to the children present now; a child added later gets none from here.
        mInsets.set(insets);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Insettable) {
                ((Insettable) child).setInsets(insets);
            }
        }
    }

    public Rect getInsets() {
        return mInsets;
    }

    public void setAllAppsController(TouchController controller) {
        mAllAppsController = controller;
    }

    /**
     * A widget's resize frame takes a touch on its handles, and closes on a touch elsewhere; a
     * running drag takes the touches; otherwise the drawer's swipe may take them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mResizeFrame != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a down can start a resize; a down outside the handles closes the frame and
            // falls through to the other handlers.
            mResizing = mResizeFrame.beginResizeIfPointInRegion((int) ev.getX(), (int) ev.getY());
            if (mResizing) {
                return true;
            }
            clearResizeFrame();
        }
        if (mDragController != null && mDragController.onInterceptTouchEvent(ev)) {
            // A null active controller makes onTouchEvent use the drag controller.
            mActiveController = null;
            return true;
        }
        if (mAllAppsController != null && mAllAppsController.onControllerInterceptTouchEvent(ev)) {
            mActiveController = mAllAppsController;
            return true;
        }
        // The drag controller still saw this event, so a down here has already recorded the start
        // point for a later startDrag.
        mActiveController = null;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mResizing) {
            // Each event's position moves the frame; an up or cancel commits the resize and ends
            // it.
            mResizeFrame.visualizeResizeForDelta((int) ev.getX(), (int) ev.getY());
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mResizeFrame.commitResize();
                mResizing = false;
            }
            return true;
        }
        if (mActiveController != null) {
            return mActiveController.onControllerTouchEvent(ev);
        }
        // False when no drag runs, so the touch is not consumed here.
        return mDragController != null && mDragController.onTouchEvent(ev);
    }

    /** Shows the resize frame over a widget of the page (one frame at a time). */
    public void addResizeFrame(LauncherAppWidgetHostView widget, CellLayout cellLayout) {
        // Any earlier frame is closed and removed first, so at most one frame exists at a time.
        clearResizeFrame();
        mResizeFrame = new AppWidgetResizeFrame(getContext(), widget, cellLayout, this);
        addView(mResizeFrame, new LayoutParams(0, 0));
        mResizeFrame.snapToWidget();
    }

    public void clearResizeFrame() {
        if (mResizeFrame != null) {
            mResizeFrame.onClose();
            removeView(mResizeFrame);
            mResizeFrame = null;
            // The workspace leaves resize mode only when a frame was actually shown.
            mLauncher.getWorkspace().setInResizeMode(false);
        }
    }

    public boolean isEventOverView(View view, MotionEvent ev) {
        // Uses the view's measured size scaled by the total scale of its parent chain.
        getDescendantRectRelativeToSelf(view, mHitRect);
        return mHitRect.contains((int) ev.getX(), (int) ev.getY());
    }

    public boolean isEventOverHotseat(MotionEvent ev) {
        return mLauncher != null && mLauncher.getHotseat() != null && isEventOverView(mLauncher.getHotseat(), ev);
    }

    public boolean isEventOverPageIndicator(MotionEvent ev) {
        View indicator = mLauncher == null || mLauncher.getWorkspace() == null ? null : mLauncher.getWorkspace().getPageIndicator();
        return indicator != null && isEventOverView(indicator, ev);
    }

    /** The rect of a descendant, in this layer's coordinates. */
    public float getDescendantRectRelativeToSelf(View descendant, Rect r) {
        mTmpXY[0] = 0;
        mTmpXY[1] = 0;
        float scale = getDescendantCoordRelativeToSelf(descendant, mTmpXY);
        // A 100 by 50 view at (20, 40) under a parent scaled 0.5 gives (20, 40, 70, 65).
        r.set(mTmpXY[0], mTmpXY[1], (int) (mTmpXY[0] + scale * descendant.getMeasuredWidth()),
                (int) (mTmpXY[1] + scale * descendant.getMeasuredHeight()));
        return scale;
    }

    public float getLocationInDragLayer(View child, int[] loc) {
        loc[0] = 0;
        loc[1] = 0;
        return getDescendantCoordRelativeToSelf(child, loc);
    }

    /**
     * Maps a point of a descendant into this layer, through the translation, scroll and scale of
     * each parent on the way. Returns the total scale.
     */
    public float getDescendantCoordRelativeToSelf(View descendant, int[] coord) {
        float[] pt = {coord[0], coord[1]};
        float scale = 1f;
        View v = descendant;
        // Stops at this layer, or where the parent is no longer a View; for a view outside this
        // layer the result is relative to the root of its hierarchy.
        while (v != this && v != null) {
            // The descendant's own scroll is not subtracted; only each parent's scroll shifts its
            // children.
            if (v != descendant) {
                pt[0] -= v.getScrollX();
                pt[1] -= v.getScrollY();
            }
            // Applies the view's translation, rotation and scale about its pivot before adding its
            // position in the parent.
            v.getMatrix().mapPoints(pt);
            pt[0] += v.getLeft();
            pt[1] += v.getTop();
            // Only scaleX is multiplied in, and callers use this one factor for both axes.
            scale *= v.getScaleX();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }

    /** The inverse of getDescendantCoordRelativeToSelf. */
    public void mapCoordInSelfToDescendant(View descendant, int[] coord) {
        int[] origin = {0, 0};
        float scale = getDescendantCoordRelativeToSelf(descendant, origin);
        // Undoes the offset and one uniform scale: with origin (20, 40) and scale 0.5, the point
        // (70, 65) maps to (100, 50).
        coord[0] = Math.round((coord[0] - origin[0]) / scale);
        coord[1] = Math.round((coord[1] - origin[1]) / scale);
        // Adding the descendant's scroll back gives its content coordinates.
        coord[0] += descendant.getScrollX();
        coord[1] += descendant.getScrollY();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Index order, the same as the default drawing order.
        return i;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
