package launcher.d3d.droid13.launcher;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast scroll bar of a list: a thumb on the list's end edge that shows where the list is and,
 * when dragged, scrolls it.
 */
public class BaseRecyclerViewFastScrollBar {
    private final RecyclerView mRv;
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbWidth;
    private final int mThumbHeight;
    private final int mTouchInset;
    private final Rect mThumbBounds = new Rect();
    private boolean mIsDragging;

    public BaseRecyclerViewFastScrollBar(RecyclerView rv) {
        mRv = rv;
        float density = rv.getResources().getDisplayMetrics().density;
        mThumbWidth = (int) (4 * density);
        mThumbHeight = (int) (48 * density);
        mTouchInset = (int) (16 * density);
        mThumbPaint.setColor(Color.WHITE);
        updateFastScrollerTrackColor();
    }

    public void updateFastScrollerThumbColor(int color) {
        mThumbPaint.setColor(color == -1 ? Color.WHITE : color);
        mRv.invalidate();
    }

    public void updateFastScrollerTrackColor() {
        mTrackPaint.setColor(0x22FFFFFF);
        mRv.invalidate();
    }

    public boolean isDraggingThumb() {
        return mIsDragging;
    }

    private void updateThumbBounds() {
        int range = mRv.computeVerticalScrollRange() - mRv.computeVerticalScrollExtent();
        int available = mRv.getHeight() - mRv.getPaddingTop() - mRv.getPaddingBottom() - mThumbHeight;
        float progress = range > 0 ? (float) mRv.computeVerticalScrollOffset() / range : 0;
        int top = mRv.getPaddingTop() + (int) (progress * Math.max(0, available));
        int right = mRv.getWidth();
        mThumbBounds.set(right - mThumbWidth, top, right, top + mThumbHeight);
    }

    /** Whether a touch at the point belongs to the thumb rather than to the list. */
    public boolean shouldBlockIntercept(int x, int y) {
        updateThumbBounds();
        return x >= mThumbBounds.left - mTouchInset && x <= mThumbBounds.right
                && y >= mThumbBounds.top - mTouchInset && y <= mThumbBounds.bottom + mTouchInset;
    }

    /** Drags the thumb: the list follows the thumb's place. */
    public boolean handleTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragging = mRv.computeVerticalScrollRange() > mRv.getHeight() && shouldBlockIntercept(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    int available = Math.max(1, mRv.getHeight() - mRv.getPaddingTop() - mRv.getPaddingBottom());
                    float progress = Math.max(0f, Math.min(1f, (float) (y - mRv.getPaddingTop()) / available));
                    int range = mRv.computeVerticalScrollRange() - mRv.computeVerticalScrollExtent();
                    mRv.scrollBy(0, (int) (progress * range) - mRv.computeVerticalScrollOffset());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mIsDragging;
                mIsDragging = false;
                return wasDragging;
        }
        return mIsDragging;
    }

    public void draw(Canvas canvas) {
        if (mRv.computeVerticalScrollRange() <= mRv.getHeight()) {
            return;
        }
        updateThumbBounds();
        canvas.drawRect(mThumbBounds.left, mRv.getPaddingTop(), mThumbBounds.right,
                mRv.getHeight() - mRv.getPaddingBottom(), mTrackPaint);
        canvas.drawRect(mThumbBounds, mThumbPaint);
    }
}
