/*
 * Turns touches into an ordered list of cells. Each sampled finger position goes through hitCell,
 * which maps it onto a 3 x 3 grid inside the padding. addCell then appends the hit cell, first
 * adding any dot skipped in between. The pattern list and the selected matrix are always changed
 * together, so a cell is in one exactly when it is in the other. The listener hears onPatternStart
 * on a down, gets a copy of the cells on an up, and hears onPatternCleared on an empty up or a
 * cancel. onDraw paints the lines, the trailing line to the finger and the dots, coloured by
 * displayMode.
 */
package launcher.d3d.droid13.launcher.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A 3 x 3 grid of dots. A finger drawn across the dots selects them in order; when it lifts, the
 * listener gets the selected cells.
 */
public class LockPatternView extends View {

    public static final class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /**
     * onDraw only tells Wrong apart from the other two modes.
     */
    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternDetected(ArrayList<Cell> pattern);
    }

    /**
     * Holds at most nine entries, since a selected cell is never added again.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>(9);
    private final boolean[][] selected = new boolean[3][3];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * When false, or when the view is disabled, touches are not consumed.
     */
    private boolean inputEnabled = true;
    private boolean drawing;
    private float lastX;
    private float lastY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    private float cellWidth() {
        // The width of one column inside the padding: a width of 900 with 30 on each side gives
        // 280.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        // Column 1 in that example: 30 + 280 * 1.5 = 450.
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The cell whose dot is under (x, y), or null. The hit area is the inner part of each cell. */
    private Cell hitCell(float x, float y) {
        float w = cellWidth();
        float h = cellHeight();
        // The int cast truncates toward zero, so a point up to one cell left of the padding lands
        // in column 0; the distance check below then rejects it.
        int column = (int) ((x - getPaddingLeft()) / w);
        int row = (int) ((y - getPaddingTop()) / h);
        if (column < 0 || column > 2 || row < 0 || row > 2) {
            return null;
        }
        // The hit radius is 35% of the smaller cell side, 98 for a 280 x 300 cell, so the corners
        // of a cell select nothing.
        float radius = Math.min(w, h) * 0.35f;
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        return dx * dx + dy * dy <= radius * radius ? new Cell(row, column) : null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A dot that lies straight between the last one and this one is passed over and so
            // joins the pattern first.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // Both steps must be even and one of them ±2. So (0,0) to (2,2) adds (1,1) and (0,0)
            // to (0,2) adds (0,1), but (0,0) to (2,1) adds nothing.
            if (dr % 2 == 0 && dc % 2 == 0 && (Math.abs(dr) == 2 || Math.abs(dc) == 2)) {
                Cell middle = new Cell(last.row + dr / 2, last.column + dc / 2);
                // A middle dot already in the pattern is not added twice.
                if (!selected[middle.row][middle.column]) {
                    selected[middle.row][middle.column] = true;
                    pattern.add(middle);
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards the previous pattern and any Wrong colour.
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                // fall through: the first dot may be under the finger already
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    // Positions batched into this event are checked too, so a fast swipe does not
                    // skip dots.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        Cell cell = hitCell(event.getHistoricalX(i), event.getHistoricalY(i));
                        if (cell != null && !selected[cell.row][cell.column]) {
                            addCell(cell);
                        }
                    }
                    Cell cell = hitCell(x, y);
                    if (cell != null && !selected[cell.row][cell.column]) {
                        addCell(cell);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                // Consuming the down keeps the following moves and the up coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    if (listener != null) {
                        if (pattern.isEmpty()) {
                            listener.onPatternCleared();
                        } else {
                            // The listener gets a copy, so clearing the grid on the next down
                            // leaves its list intact.
                            listener.onPatternDetected(new ArrayList<>(pattern));
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Unlike an up, a cancel also clears the grid before reporting.
                drawing = false;
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dot radius is 12% of the smaller cell side, and lines are drawn 80% of that wide.
        float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
        // One colour is used for Wrong and another for the other modes; unselected dots get a
        // third.
        int active = displayMode == DisplayMode.Wrong ? 0xFFE53935 : 0xFF1E88E5;
        linePaint.setColor(active);
        linePaint.setStrokeWidth(radius * 0.8f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        // While the finger is down, a segment runs from the last dot to its current position.
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), lastX, lastY, linePaint);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                dotPaint.setColor(selected[row][column] ? active : 0xFF9E9E9E);
                canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
            }
        }
    }
}
