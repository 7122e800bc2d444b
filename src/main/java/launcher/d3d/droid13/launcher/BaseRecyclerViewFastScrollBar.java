/*
 * Draws a track and thumb at the right edge of the RecyclerView given to setRecyclerView, and
 * scrolls that list when the thumb is dragged. The thumb's position comes from the list's scroll
 * offset over its scrollable range. A touch near the thumb starts a drag, and each move maps the
 * finger's Y over this view's height to a target offset. Nothing is drawn or dragged while the
 * scroll range is no larger than the extent.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fast scroll bar beside a list: a thumb that shows where the list is and, when dragged,
 * scrolls it.
 */
public class BaseRecyclerViewFastScrollBar extends View {
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbWidth;
    private final int mThumbHeight;
    private final int mTouchInset;
    private final Rect mThumbBounds = new Rect();
    private RecyclerView mRv;
    private boolean mIsDragging;

    public BaseRecyclerViewFastScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The sizes are dp turned into pixels: the thumb is 4 by 48, with a 16 dp margin around it
        // for touches.
        mThumbWidth = (int) (4 * density);
        mThumbHeight = (int) (48 * density);
        mTouchInset = (int) (16 * density);
        mThumbPaint.setColor(Color.WHITE);
        updateFastScrollerTrackColor();
    }

    public void setRecyclerView(RecyclerView rv) {
        mRv = rv;
    }

    public void updateFastScrollerThumbColor(int color) {
        // A colour of -1 is replaced by Color.WHITE, which has the same int value.
        mThumbPaint.setColor(color == -1 ? Color.WHITE : color);
        invalidate();
    }

    public void updateFastScrollerTrackColor() {
        // The track colour is fixed; this method takes no colour.
        mTrackPaint.setColor(0x22FFFFFF);
        invalidate();
    }

    public boolean isDraggingThumb() {
        return mIsDragging;
    }

    private boolean canScroll() {
        return mRv != null && mRv.computeVerticalScrollRange() > mRv.computeVerticalScrollExtent();
    }

    private void updateThumbBounds() {
        int range = mRv.computeVerticalScrollRange() - mRv.computeVerticalScrollExtent();
        // progress is offset over scrollable range, e.g. offset 300 of range 1200 gives 0.25. With
        // a height of 848 and a thumb of 48, the top is then 0.25 × 800 = 200.
        float progress = range > 0 ? (float) mRv.computeVerticalScrollOffset() / range : 0;
        int top = (int) (progress * Math.max(0, getHeight() - mThumbHeight));
        mThumbBounds.set(getWidth() - mThumbWidth, top, getWidth(), top + mThumbHeight);
    }

    /** Whether a touch at the point, in this view's coordinates, belongs to the thumb. */
    public boolean shouldBlockIntercept(int x, int y) {
        if (!canScroll()) {
            return false;
        }
        updateThumbBounds();
        // The hit area extends mTouchInset to the left of, above and below the thumb, and right to
        // the view's edge.
        return x >= mThumbBounds.left - mTouchInset && x <= getWidth()
                && y >= mThumbBounds.top - mTouchInset && y <= mThumbBounds.bottom + mTouchInset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the down lands in the thumb area. Otherwise false is
                // returned and this view does not take the gesture.
                mIsDragging = shouldBlockIntercept((int) ev.getX(), (int) ev.getY());
                return mIsDragging;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    // The finger's Y becomes a fraction of the height clamped to 0..1; max(1,
                    // height) avoids dividing by zero before layout.
                    float progress = Math.max(0f, Math.min(1f, ev.getY() / Math.max(1, getHeight())));
                    int range = mRv.computeVerticalScrollRange() - mRv.computeVerticalScrollExtent();
                    // scrollBy takes a delta, so the current offset is subtracted from the target.
                    // For example, progress 0.5 of range 1200 targets 600, and from offset 250 the
                    // list scrolls by 350.
                    mRv.scrollBy(0, (int) (progress * range) - mRv.computeVerticalScrollOffset());
                    invalidate();
                }
                return mIsDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel ends the drag, and the event is reported as handled only if a drag
                // was running.
                boolean wasDragging = mIsDragging;
                mIsDragging = false;
                return wasDragging;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!canScroll()) {
            return;
        }
        updateThumbBounds();
        // The track fills the full height in the thumb's column, and the thumb is drawn over it.
        canvas.drawRect(mThumbBounds.left, 0, mThumbBounds.right, getHeight(), mTrackPaint);
        canvas.drawRect(mThumbBounds, mThumbPaint);
    }
}
