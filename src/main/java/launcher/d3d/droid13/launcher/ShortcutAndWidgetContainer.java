/*
 * Holds the item views of one grid and places each at the pixel rectangle kept in its
 * CellLayout.LayoutParams. setCellDimensions stores the cell size and column count. measureChild
 * and setupLp hand these, with the mirror flag, to lp.setup. onLayout then only reads lp.x, lp.y,
 * width and height, so measuring must come before layout.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** The views of one page (or of the dock), each laid out on its cells. */
public class ShortcutAndWidgetContainer extends ViewGroup {
    /**
     * Cell size in pixels and column count; all zero until setCellDimensions is called.
     */
    private int mCellWidth;
    private int mCellHeight;
    private int mCountX;
    private boolean mInvertIfRtl = false;

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    public void setCellDimensions(int cellWidth, int cellHeight, int countX) {
        mCellWidth = cellWidth;
        mCellHeight = cellHeight;
        mCountX = countX;
    }

    /** The view that covers the cell x, y, or null. */
    public View getChildAt(int x, int y) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // Spans are half-open: a two-wide item at cellX 1 covers columns 1 and 2 but not 3.
            // When views overlap, the first child in order wins.
            if ((lp.cellX <= x) && (x < lp.cellX + lp.cellHSpan)
                    && (lp.cellY <= y) && (y < lp.cellY + lp.cellVSpan)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full offered size whatever the spec mode, then sizes each child from its
        // params.
        setMeasuredDimension(widthSpecSize, heightSpecSize);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child);
            }
        }
    }

    public void setupLp(View child) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
        lp.setup(mCellWidth, mCellHeight, mCountX, invertLayoutHorizontally());
    }

    public void setInvertIfRtl(boolean invert) {
        mInvertIfRtl = invert;
    }

    public int getCellContentHeight() {
        return mCellHeight;
    }

    public void measureChild(View child) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
        // Only items locked to the grid get their pixel size recomputed from cells; the others
        // keep the width and height already in their params.
        if (lp.isLockedToGrid) {
            lp.setup(mCellWidth, mCellHeight, mCountX, invertLayoutHorizontally());
        }
        // Exact specs make each child exactly the size in its params; negative values become 0.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, lp.width), MeasureSpec.EXACTLY);
        int childheightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, lp.height), MeasureSpec.EXACTLY);
        child.measure(childWidthMeasureSpec, childheightMeasureSpec);
    }

    public boolean invertLayoutHorizontally() {
        // Mirrors only when inversion is enabled and the layout direction is right to left.
        return mInvertIfRtl && getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // Positions come from the params filled in during measuring.
                int childLeft = lp.x;
                int childTop = lp.y;
                child.layout(childLeft, childTop, childLeft + lp.width, childTop + lp.height);
            }
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // False shows a child's pressed state at once instead of after the delay used for
        // scrolling containers.
        return false;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null) {
            // Asks the ancestors to scroll the focused child's drawing rectangle onto the screen.
            android.graphics.Rect r = new android.graphics.Rect();
            child.getDrawingRect(r);
            requestRectangleOnScreen(r);
        }
    }
}
