package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import launcher.d3d.droid13.launcher.dragndrop.DragLayer;

/**
 * The frame over a widget in resize mode. A handle on each side, dragged, moves that side of the
 * widget cell by cell over the free cells of its page; the new cells are saved when the finger
 * lifts.
 */
public class AppWidgetResizeFrame extends FrameLayout implements View.OnLayoutChangeListener {
    private static final int[] HANDLE_GRAVITIES = {Gravity.LEFT | Gravity.CENTER_VERTICAL,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL};
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    private final LauncherAppWidgetHostView mWidgetView;
    private final CellLayout mCellLayout;
    private final DragLayer mDragLayer;
    private final View[] mHandles = new View[4];
    private final int mHandleSize;
    private final Rect mTempRect = new Rect();
    private int mActiveHandle = -1;
    private int mDownX;
    private int mDownY;
    private int mStartCellX;
    private int mStartCellY;
    private int mStartSpanX;
    private int mStartSpanY;

    public AppWidgetResizeFrame(Context context, LauncherAppWidgetHostView widgetView, CellLayout cellLayout, DragLayer dragLayer) {
        super(context);
        mWidgetView = widgetView;
        mCellLayout = cellLayout;
        mDragLayer = dragLayer;
        mHandleSize = getResources().getDimensionPixelSize(R.dimen.widget_resize_handle_size);
        setBackgroundResource(R.drawable.widget_resize_frame);
        // the handles sit on the frame's line, not inside the background's inset
        setPadding(0, 0, 0, 0);
        for (int i = 0; i < mHandles.length; i++) {
            mHandles[i] = new View(context);
            mHandles[i].setBackgroundResource(R.drawable.widget_resize_handle);
            addView(mHandles[i], new LayoutParams(mHandleSize, mHandleSize, HANDLE_GRAVITIES[i]));
        }
        widgetView.addOnLayoutChangeListener(this);
    }

    /** Puts the frame over the widget, the handles on its edges. */
    public void snapToWidget() {
        mDragLayer.getDescendantRectRelativeToSelf(mWidgetView, mTempRect);
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        lp.width = mTempRect.width() + mHandleSize;
        lp.height = mTempRect.height() + mHandleSize;
        lp.leftMargin = mTempRect.left - mHandleSize / 2;
        lp.topMargin = mTempRect.top - mHandleSize / 2;
        requestLayout();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // after this layout pass, which takes no new layout request
        post(this::snapToWidget);
    }

    /** Whether the point (in the drag layer) is on a handle; if so, that handle is dragged. */
    public boolean beginResizeIfPointInRegion(int x, int y) {
        for (int i = 0; i < mHandles.length; i++) {
            mDragLayer.getDescendantRectRelativeToSelf(mHandles[i], mTempRect);
            if (mTempRect.contains(x, y)) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
                mActiveHandle = i;
                mDownX = x;
                mDownY = y;
                mStartCellX = lp.cellX;
                mStartCellY = lp.cellY;
                mStartSpanX = lp.cellHSpan;
                mStartSpanY = lp.cellVSpan;
                return true;
            }
        }
        return false;
    }

    /** The dragged side follows the finger to the nearest cell edge, where the cells are free. */
    public void visualizeResizeForDelta(int x, int y) {
        int dx = Math.round((float) (x - mDownX) / mCellLayout.getCellWidth());
        int dy = Math.round((float) (y - mDownY) / mCellLayout.getCellHeight());
        int cellX = mStartCellX;
        int cellY = mStartCellY;
        int spanX = mStartSpanX;
        int spanY = mStartSpanY;
        if (mActiveHandle == LEFT) {
            cellX += dx;
            spanX -= dx;
        } else if (mActiveHandle == RIGHT) {
            spanX += dx;
        } else if (mActiveHandle == TOP) {
            cellY += dy;
            spanY -= dy;
        } else {
            spanY += dy;
        }
        ItemInfo info = (ItemInfo) mWidgetView.getTag();
        if (cellX < 0 || cellY < 0 || spanX < Math.max(1, info.minSpanX) || spanY < Math.max(1, info.minSpanY)
                || cellX + spanX > mCellLayout.getCountX() || cellY + spanY > mCellLayout.getCountY()) {
            return;
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        mCellLayout.markCellsAsUnoccupiedForView(mWidgetView);
        boolean vacant = true;
        for (int i = cellX; i < cellX + spanX; i++) {
            for (int j = cellY; j < cellY + spanY; j++) {
                vacant &= !mCellLayout.isOccupied(i, j);
            }
        }
        if (vacant) {
            lp.cellX = cellX;
            lp.cellY = cellY;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
            mWidgetView.requestLayout();
        }
        mCellLayout.markCellsAsOccupiedForView(mWidgetView);
    }

    /** The finger lifted: the widget keeps its cells, in the database too. */
    public void commitResize() {
        mActiveHandle = -1;
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mWidgetView.getLayoutParams();
        ItemInfo info = (ItemInfo) mWidgetView.getTag();
        Launcher.getLauncher(getContext()).getModelWriter().modifyItemInDatabase(info, info.container,
                info.screenId, lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan);
    }

    public void onClose() {
        mWidgetView.removeOnLayoutChangeListener(this);
    }
}
