/*
 * Sizes every child to one cell, the width divided by the columns and the height by the rows, and
 * places child i at column i % columns and row i / columns.
 */
package launcher.d3d.droid13.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out row by row in a fixed grid of equal cells, as many rows and columns as
 * setRowAndColumn gives.
 */
public class GridView extends ViewGroup {
    private int mRows = 1;
    private int mColumns = 1;

    public GridView(Context context) {
        this(context, null);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRowAndColumn(int rows, int columns) {
        // Clamping to 1 keeps the divisions below from dividing by zero.
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: 1000 px over 3 columns gives 333 px cells and 1 px
        // left unused.
        int cellWidth = width / mColumns;
        // With an unspecified height, as in a scrolling parent, cells are square and the grid
        // takes rows times that height: width 1000, 4 columns and 3 rows give 250 px cells and 750
        // px in all.
        int cellHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? cellWidth : height / mRows;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? cellHeight * mRows : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / mColumns;
        int cellHeight = (b - t) / mRows;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % mColumns) * cellWidth;
            int top = (i / mColumns) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
