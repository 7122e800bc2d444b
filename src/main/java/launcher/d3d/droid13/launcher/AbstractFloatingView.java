/*
 * Base for views that sit as children of the launcher's DragLayer and are either open or closed,
 * with static helpers that search those children to find or close them. Subclasses say how they
 * close in handleClose and which type flags they match in isOfType. close calls handleClose and
 * then clears mIsOpen. The searches walk the DragLayer's children from last to first.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import launcher.d3d.droid13.launcher.dragndrop.DragLayer;

/** A view that floats over the home screen (a folder, a popup) until it is closed. */
public abstract class AbstractFloatingView extends LinearLayout {
    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_POPUP_CONTAINER_WITH_ARROW = 2;
    public static final int TYPE_WIDGETS_BOTTOM_SHEET = 4;
    /**
     * The types are single bits so they can be OR-ed into a mask: TYPE_ALL is 1 | 2 | 4 = 7, which
     * asks isOfType to match any of the three.
     */
    public static final int TYPE_ALL = TYPE_FOLDER | TYPE_POPUP_CONTAINER_WITH_ARROW | TYPE_WIDGETS_BOTTOM_SHEET;

    protected boolean mIsOpen;

    public AbstractFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void close(boolean animate) {
        // Animation is turned off in the layout editor; mIsOpen is cleared only after handleClose
        // returns, so isOpen still reads true inside handleClose.
        handleClose(animate && !isInEditMode());
        mIsOpen = false;
    }

    protected abstract void handleClose(boolean animate);

    public final boolean isOpen() {
        return mIsOpen;
    }

    protected abstract boolean isOfType(int type);

    /** The open floating view of the given types, or null. */
    public static AbstractFloatingView getOpenView(Launcher launcher, int type) {
        DragLayer dragLayer = launcher.getDragLayer();
        // Without a drag layer there is nothing to search, and null is returned.
        if (dragLayer == null) {
            return null;
        }
        // The last child is drawn on top, so searching backwards returns the topmost open match.
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof AbstractFloatingView) {
                AbstractFloatingView view = (AbstractFloatingView) child;
                if (view.isOfType(type) && view.isOpen()) {
                    return view;
                }
            }
        }
        return null;
    }

    public static void closeOpenContainer(Launcher launcher, int type) {
        AbstractFloatingView view = getOpenView(launcher, type);
        if (view != null) {
            view.close(true);
        }
    }

    public static void closeAllOpenViews(Launcher launcher, boolean animate) {
        DragLayer dragLayer = launcher.getDragLayer();
        if (dragLayer == null) {
            return;
        }
        // Every floating child is closed, open or not; close clears mIsOpen on each.
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof AbstractFloatingView) {
                ((AbstractFloatingView) child).close(animate);
            }
        }
    }

    public static AbstractFloatingView getTopOpenView(Launcher launcher) {
        // Same search as getOpenView with all three type bits set.
        return getOpenView(launcher, TYPE_ALL);
    }
}
