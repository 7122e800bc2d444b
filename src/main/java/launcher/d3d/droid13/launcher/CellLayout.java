/*
 * A grid page, either a desktop page or the dock, that keeps its item views in an inner
 * ShortcutAndWidgetContainer. Add and remove calls go to that container and keep mOccupied in
 * step. mOccupied is a mCountX by mCountY table of covered cells. onMeasure derives the cell size
 * from the padded space unless setCellDimensions fixed it, then passes the size to the container,
 * which places children through LayoutParams.setup. findCellForSpan and findNearestVacantArea
 * search mOccupied for a free place. The pixel and cell conversions measure from the top-left
 * padding. onDraw draws only a background frame, faded by mBackgroundAlpha.
 */
package launcher.d3d.droid13.launcher;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.d3d.droid13.launcher.allapps.horizontal.AppsCustomizeCellLayout;

/**
 * A grid of cells: one desktop page, or the dock. Each item covers cellHSpan x cellVSpan cells from
 * cellX, cellY; the occupied cells are tracked so that a drop finds a free place.
 */
public class CellLayout extends ViewGroup {
    /**
     * Cell size in pixels, zero until the first measure unless set by setCellDimensions.
     */
    public int mCellWidth;
    public int mCellHeight;
    /**
     * -1 means the size is measured. Once setCellDimensions stores a size, onMeasure keeps it.
     */
    private int mFixedCellWidth = -1;
    private int mFixedCellHeight = -1;
    private int mCountX;
    private int mCountY;
    /**
     * Indexed [x][y]; true where some item covers the cell.
     */
    private boolean[][] mOccupied;
    private final ShortcutAndWidgetContainer mShortcutsAndWidgets;
    public final HashMap<CellLayout.LayoutParams, Animator> mReorderAnimators = new HashMap<>();
    private Drawable mBackground;
    /**
     * 0 hides the background frame.
     */
    private float mBackgroundAlpha = 0f;
    private boolean mIsHotseat;
    private boolean mDropPending;
    private OnTouchListener mInterceptTouchListener;
    /**
     * {-1, -1} means no drop cell is marked.
     */
    private final int[] mDragCell = {-1, -1};
    private final Rect mTempRect = new Rect();

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw unless told otherwise, so without this the background frame
        // would never show.
        setWillNotDraw(false);
        setClipToPadding(false);
        InvariantDeviceProfile idp = LauncherAppState.getIDP(context);
        mCountX = idp.numColumns;
        mCountY = idp.numRows;
        // The size comes from the device profile's grid; setGridSize may replace it later.
        mOccupied = new boolean[mCountX][mCountY];
        mShortcutsAndWidgets = new ShortcutAndWidgetContainer(context);
        // The cell sizes are still zero here; onMeasure passes the real ones.
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
        addView(mShortcutsAndWidgets);
    }

    public void setIsHotseat(boolean isHotseat) {
        mIsHotseat = isHotseat;
    }

    public boolean isHotseat() {
        return mIsHotseat;
    }

    public void setInvertIfRtl(boolean invert) {
        mShortcutsAndWidgets.setInvertIfRtl(invert);
    }

    public void setInvertIfRtl() {
        setInvertIfRtl(true);
    }

    public void setCellDimensions(int width, int height) {
        // Fixing both sizes stops onMeasure from recomputing them.
        mFixedCellWidth = mCellWidth = width;
        mFixedCellHeight = mCellHeight = height;
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
    }

    public void setGridSize(int x, int y) {
        setGridSizeWithoutInvalidate(x, y);
        requestLayout();
    }

    public void setGridSizeWithoutInvalidate(int x, int y) {
        mCountX = x;
        mCountY = y;
        // Math.max keeps a negative count from failing the array creation. The children are marked
        // again on the new table, and cells outside the new grid are skipped.
        mOccupied = new boolean[Math.max(0, x)][Math.max(0, y)];
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            markCellsAsOccupiedForView(mShortcutsAndWidgets.getChildAt(i));
        }
    }

    public int getCountX() {
        return mCountX;
    }

    public int getCountY() {
        return mCountY;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    public ShortcutAndWidgetContainer getShortcutsAndWidgets() {
        return mShortcutsAndWidgets;
    }

    public View getChildAt(int x, int y) {
        return mShortcutsAndWidgets.getChildAt(x, y);
    }

    public void setOnInterceptTouchListener(OnTouchListener listener) {
        mInterceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a listener, touches are never intercepted and go to the children.
        return mInterceptTouchListener != null && mInterceptTouchListener.onTouch(this, ev);
    }

    public void setCustomBackground(Drawable background) {
        mBackground = background;
        invalidate();
    }

    public void setBackgroundAlpha(float alpha) {
        if (mBackgroundAlpha != alpha) {
            mBackgroundAlpha = alpha;
            invalidate();
        }
    }

    /** Fades the page frame in, then out again: the frame flashes while the page settles. */
    public void setBackgroundAlphaWithAnim() {
        // Goes from the current alpha up to 1 and back to 0 over 500 ms.
        android.animation.ValueAnimator anim = android.animation.ValueAnimator.ofFloat(mBackgroundAlpha, 1f, 0f);
        anim.setDuration(500);
        anim.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                setBackgroundAlpha((Float) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    public float getBackgroundAlpha() {
        return mBackgroundAlpha;
    }

    public void setShortcutAndWidgetAlpha(float alpha) {
        mShortcutsAndWidgets.setAlpha(alpha);
    }

    public void buildHardwareLayer() {
        mShortcutsAndWidgets.buildLayer();
    }

    public void enableHardwareLayer(boolean hasLayer) {
        mShortcutsAndWidgets.setLayerType(hasLayer ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackground != null && mBackgroundAlpha > 0f) {
            // Alpha 0.5 becomes 127 of 255.
            mBackground.setAlpha((int) (mBackgroundAlpha * 255));
            mBackground.setBounds(0, 0, getWidth(), getHeight());
            mBackground.draw(canvas);
        }
    }

    /** Adds an item view on its cells; returns false when the cells are outside the grid. */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams params, boolean markCells) {
        final LayoutParams lp = params;
        // the drawer's pages show or hide their labels themselves (ui_drawer_text_visible)
        if (child instanceof BubbleTextView && !(this instanceof AppsCustomizeCellLayout)) {
            ((BubbleTextView) child).setTextVisibility(!mIsHotseat && (!(getParent() instanceof Workspace)
                    || PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("ui_desktop_text_visible", true)));
        }
        // Resets any scale the view still carries from an earlier place.
        child.setScaleX(1f);
        child.setScaleY(1f);
        // Only the start cell is checked. A span running past the edge is accepted, and only its
        // in-grid cells are marked.
        if (lp.cellX >= 0 && lp.cellX <= mCountX - 1 && lp.cellY >= 0 && lp.cellY <= mCountY - 1) {
            // A negative span means the whole row or column: cellHSpan -1 on a 5-column grid
            // becomes 5.
            if (lp.cellHSpan < 0) {
                lp.cellHSpan = mCountX;
            }
            if (lp.cellVSpan < 0) {
                lp.cellVSpan = mCountY;
            }
            child.setId(childId);
            mShortcutsAndWidgets.addView(child, index, lp);
            if (markCells) {
                markCellsAsOccupiedForView(child);
            }
            return true;
        }
        return false;
    }

    @Override
    public void removeAllViews() {
        // All cells become free again along with the children.
        mOccupied = new boolean[mCountX][mCountY];
        mShortcutsAndWidgets.removeAllViews();
    }

    @Override
    public void removeAllViewsInLayout() {
        // With no children, the occupancy table is left as it is.
        if (mShortcutsAndWidgets.getChildCount() > 0) {
            mOccupied = new boolean[mCountX][mCountY];
            mShortcutsAndWidgets.removeAllViewsInLayout();
        }
    }

    @Override
    public void removeView(View view) {
        // Marking must come first: markCellsAsUnoccupiedForView ignores views whose parent is not
        // the container, so after removal nothing would be cleared.
        markCellsAsUnoccupiedForView(view);
        mShortcutsAndWidgets.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        markCellsAsUnoccupiedForView(mShortcutsAndWidgets.getChildAt(index));
        mShortcutsAndWidgets.removeViewAt(index);
    }

    @Override
    public void removeViewInLayout(View view) {
        markCellsAsUnoccupiedForView(view);
        mShortcutsAndWidgets.removeViewInLayout(view);
    }

    /** Removes every icon and hands back the icon views, so a page can be refilled with them. */
    public ArrayList<BubbleTextView> removeAllViewAndCacheBubbleTextView() {
        // Icons are collected before removeAllViews empties the container. Other views, such as
        // widgets, are dropped.
        ArrayList<BubbleTextView> cache = new ArrayList<>();
        for (int i = 0; i < mShortcutsAndWidgets.getChildCount(); i++) {
            View child = mShortcutsAndWidgets.getChildAt(i);
            if (child instanceof BubbleTextView) {
                cache.add((BubbleTextView) child);
            }
        }
        removeAllViews();
        return cache;
    }

    public void markCellsAsOccupiedForView(View view) {
        // Views of another parent are ignored, since their layout params may not describe this
        // grid.
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, true);
    }

    public void markCellsAsUnoccupiedForView(View view) {
        if (view == null || view.getParent() != mShortcutsAndWidgets) {
            return;
        }
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        markCellsForView(lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan, false);
    }

    private void markCellsForView(int cellX, int cellY, int spanX, int spanY, boolean value) {
        // Items without a place (negative cell) mark nothing.
        if (cellX < 0 || cellY < 0) {
            return;
        }
        // Clamped to the grid: cellX 3 with span 2 on 4 columns marks column 3 only.
        for (int x = cellX; x < cellX + spanX && x < mCountX; x++) {
            for (int y = cellY; y < cellY + spanY && y < mCountY; y++) {
                mOccupied[x][y] = value;
            }
        }
    }

    public boolean isOccupied(int x, int y) {
        if (x < mCountX && y < mCountY && x >= 0 && y >= 0) {
            return mOccupied[x][y];
        }
        // Asking outside the grid is an error rather than answering false.
        throw new RuntimeException("Position exceeds the bound of this CellLayout");
    }

    /** Finds the first free area of the span, row by row; returns false when there is none. */
    public boolean findCellForSpan(int[] cellXY, int spanX, int spanY) {
        // Rows are searched top to bottom, each from the left. In an empty 4x4 grid with row 0
        // full, a 2x1 span lands at (0, 1).
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (isRegionVacant(x, y, spanX, spanY, null)) {
                    cellXY[0] = x;
                    cellXY[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isRegionVacant(int cellX, int cellY, int spanX, int spanY, View ignoreView) {
        // The ignored view's cells count as free, so a dragged item can drop back onto its own
        // cells.
        LayoutParams ignore = ignoreView == null || ignoreView.getParent() != mShortcutsAndWidgets ? null
                : (LayoutParams) ignoreView.getLayoutParams();
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (mOccupied[x][y] && !(ignore != null && x >= ignore.cellX && x < ignore.cellX + ignore.cellHSpan
                        && y >= ignore.cellY && y < ignore.cellY + ignore.cellVSpan)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The free area of the span nearest to the pixel point (in this layout's coordinates), cells
     * of ignoreView counting as free. result gets {-1,-1} when no area is free.
     */
    public int[] findNearestVacantArea(int pixelX, int pixelY, int spanX, int spanY, View ignoreView, int[] result) {
        if (result == null) {
            result = new int[2];
        }
        // Each free region is scored by the distance from its centre to the point. The strict
        // comparison keeps the first region found on a tie.
        double bestDistance = Double.MAX_VALUE;
        result[0] = -1;
        result[1] = -1;
        int[] center = new int[2];
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                if (!isRegionVacant(x, y, spanX, spanY, ignoreView)) {
                    continue;
                }
                regionToCenterPoint(x, y, spanX, spanY, center);
                double distance = Math.hypot(center[0] - pixelX, center[1] - pixelY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    result[0] = x;
                    result[1] = y;
                }
            }
        }
        return result;
    }

    /** The cell under the pixel point, clamped to the grid. */
    public void pointToCellExact(int x, int y, int[] result) {
        final int hStartPadding = getPaddingLeft();
        final int vStartPadding = getPaddingTop();
        // A zero cell size before the first measure gives cell 0. Division truncates toward zero,
        // and the clamp below pulls any point outside the grid onto an edge cell.
        result[0] = mCellWidth == 0 ? 0 : (x - hStartPadding) / mCellWidth;
        result[1] = mCellHeight == 0 ? 0 : (y - vStartPadding) / mCellHeight;
        // With padding 10 and cell width 100, x = 255 gives (255 - 10) / 100 = 2.
        result[0] = Math.max(0, Math.min(result[0], mCountX - 1));
        result[1] = Math.max(0, Math.min(result[1], mCountY - 1));
    }

    public void cellToPoint(int cellX, int cellY, int[] result) {
        result[0] = getPaddingLeft() + cellX * mCellWidth;
        result[1] = getPaddingTop() + cellY * mCellHeight;
    }

    public void regionToCenterPoint(int cellX, int cellY, int spanX, int spanY, int[] result) {
        cellToPoint(cellX, cellY, result);
        // Cell (1, 0) spanning 2x1 with 100 px cells and no padding has its centre at (200, 50).
        result[0] += spanX * mCellWidth / 2;
        result[1] += spanY * mCellHeight / 2;
    }

    public void cellToRect(int cellX, int cellY, int cellHSpan, int cellVSpan, Rect resultRect) {
        int[] p = new int[2];
        cellToPoint(cellX, cellY, p);
        resultRect.set(p[0], p[1], p[0] + cellHSpan * mCellWidth, p[1] + cellVSpan * mCellHeight);
    }

    /** Moves a child to other cells of this layout. */
    public boolean animateChildToPosition(View child, int cellX, int cellY) {
        // Only children of this layout can be moved.
        if (child.getParent() != mShortcutsAndWidgets) {
            return false;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // The old cells are freed before the coordinates change, then the new ones are marked. The
        // change takes effect at once and a new layout is requested.
        markCellsAsUnoccupiedForView(child);
        lp.cellX = cellX;
        lp.cellY = cellY;
        markCellsAsOccupiedForView(child);
        mShortcutsAndWidgets.requestLayout();
        return true;
    }

    public void onDragEnter() {
        mDragCell[0] = -1;
        mDragCell[1] = -1;
    }

    public void onDragExit() {
        mDragCell[0] = -1;
        mDragCell[1] = -1;
        invalidate();
    }

    public void visualizeDropLocation(int cellX, int cellY) {
        // Redraws only when the marked cell changes, since drag moves arrive often.
        if (mDragCell[0] != cellX || mDragCell[1] != cellY) {
            mDragCell[0] = cellX;
            mDragCell[1] = cellY;
            invalidate();
        }
    }

    public void setDropPending(boolean pending) {
        mDropPending = pending;
    }

    public boolean isDropPending() {
        return mDropPending;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSize = widthSize - (getPaddingLeft() + getPaddingRight());
        int childHeightSize = heightSize - (getPaddingTop() + getPaddingBottom());
        // A width of 1080 with 40 px padding and 5 columns gives cells of 208 px; the remainder of
        // 0.4 px per column is left unused.
        if (mFixedCellWidth < 0 && mCountX > 0) {
            mCellWidth = childWidthSize / mCountX;
        }
        if (mFixedCellHeight < 0 && mCountY > 0) {
            mCellHeight = childHeightSize / mCountY;
        }
        // The container gets the cell size on every measure, so its children are placed with the
        // current size.
        mShortcutsAndWidgets.setCellDimensions(mCellWidth, mCellHeight, mCountX);
        mShortcutsAndWidgets.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidthSize), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, childHeightSize), MeasureSpec.EXACTLY));
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the padded area, so child positions start at the padding corner.
        mShortcutsAndWidgets.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Children show their pressed state at once instead of after the tap delay that scrolling
        // containers use.
        return false;
    }

    /** The cells an item view covers. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        /**
         * Used by setup instead of cellX and cellY while useTmpCoords is true.
         */
        public int tmpCellX;
        public int tmpCellY;
        public boolean useTmpCoords;
        public int cellHSpan;
        public int cellVSpan;
        /**
         * When false, setup leaves x, y, width and height as they are.
         */
        public boolean isLockedToGrid = true;
        public boolean canReorder = true;
        /**
         * Pixel position inside the container, computed by setup.
         */
        public int x;
        public int y;
        public boolean dropped;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Views inflated from XML cover one cell unless told otherwise.
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            cellHSpan = 1;
            cellVSpan = 1;
        }

        public LayoutParams(LayoutParams source) {
            // Copies only the place and the span; the temporary coordinates and flags take their
            // defaults.
            super(source);
            this.cellX = source.cellX;
            this.cellY = source.cellY;
            this.cellHSpan = source.cellHSpan;
            this.cellVSpan = source.cellVSpan;
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // MATCH_PARENT is only a start value; setup overwrites width and height.
            super(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }

        /** Computes the pixel place (x, y, width, height) from the cells. */
        public void setup(int cellWidth, int cellHeight, int colCount, boolean invertHorizontally) {
            // With 200 px cells, span 2 and margins of 8 on each side, width is 400 - 16 = 384 and
            // x is cellX * 200 + 8.
            if (isLockedToGrid) {
                final int myCellHSpan = cellHSpan;
                final int myCellVSpan = cellVSpan;
                int myCellX = useTmpCoords ? tmpCellX : cellX;
                int myCellY = useTmpCoords ? tmpCellY : cellY;
                if (invertHorizontally) {
                    // Mirrors the column: on 4 columns, cellX 0 with span 2 becomes column 2.
                    myCellX = colCount - myCellX - cellHSpan;
                }
                width = myCellHSpan * cellWidth - leftMargin - rightMargin;
                height = myCellVSpan * cellHeight - topMargin - bottomMargin;
                x = myCellX * cellWidth + leftMargin;
                y = myCellY * cellHeight + topMargin;
            }
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getX() {
            return x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getY() {
            return y;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public String toString() {
            return "(" + this.cellX + ", " + this.cellY + ")";
        }
    }

    /** The item under a long press: its view and cells, for the drag. */
    public static final class CellInfo {
        public View cell;
        public int cellX = -1;
        public int cellY = -1;
        public int spanX;
        public int spanY;
        public long screenId;
        public long container;

        public CellInfo(View v, ItemInfo info) {
            // Copies the item's place, span, screen and container, so the drag has them without
            // the item.
            cell = v;
            cellX = info.cellX;
            cellY = info.cellY;
            spanX = info.spanX;
            spanY = info.spanY;
            screenId = info.screenId;
            container = info.container;
        }

        @Override
        public String toString() {
            return "Cell[view=" + (cell == null ? "null" : cell.getClass()) + ", x=" + cellX + ", y=" + cellY + "]";
        }
    }
}
