/*
 * Paints a translucent rounded highlight behind whichever list child has focus. Each item gets the
 * listener from getFocusListener, which records the focused view and invalidates the container.
 * onDraw then paints at that view's bounds, beneath the children.
 */
package launcher.d3d.droid13.launcher.keyboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Marks the item of a list that has the keyboard focus with a rounded highlight behind it.
 */
public class FocusedItemDecorator extends RecyclerView.ItemDecoration {
    private final RecyclerView mContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mRect = new Rect();
    /**
     * All items' listeners share this field. It is cleared only when the view it holds loses
     * focus, so a late blur from another view doesn't erase it.
     */
    private View mFocusedView;

    public FocusedItemDecorator(RecyclerView container) {
        mContainer = container;
        // Alpha 0x40 is about 25% opaque white.
        mPaint.setColor(0x40FFFFFF);
    }

    /** Set on each item: it follows the focus. */
    public View.OnFocusChangeListener getFocusListener() {
        return (v, hasFocus) -> {
            if (hasFocus) {
                mFocusedView = v;
            } else if (mFocusedView == v) {
                mFocusedView = null;
            }
            mContainer.invalidate();
        };
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Skips a view that is no longer a child of this list, such as a recycled or detached one.
        if (mFocusedView != null && mFocusedView.getParent() == parent) {
            mFocusedView.getHitRect(mRect);
            // The corner radius is an eighth of the width, so an item 160 px wide gets 20 px
            // corners.
            float radius = mRect.width() / 8f;
            c.drawRoundRect(mRect.left, mRect.top, mRect.right, mRect.bottom, radius, radius, mPaint);
        }
    }
}
