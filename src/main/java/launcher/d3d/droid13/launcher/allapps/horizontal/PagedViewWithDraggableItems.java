package launcher.d3d.droid13.launcher.allapps.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import launcher.d3d.droid13.launcher.PagedView;

/**
 * Pages whose items can be dragged away: it remembers the item touched last and lets one drag
 * start at a time.
 */
public abstract class PagedViewWithDraggableItems extends PagedView implements View.OnTouchListener {
    protected boolean mContentIsRefreshable = true;
    protected final int[] mTempVisiblePagesRange = new int[2];
    private boolean mIsDragging;
    private boolean mEnableLooper;
    private View mLastTouchedItem;

    public PagedViewWithDraggableItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first and last page that show on screen. */
    public void getVisiblePages(int[] range) {
        int count = getChildCount();
        if (count == 0) {
            range[0] = -1;
            range[1] = -1;
            return;
        }
        int width = Math.max(1, getWidth());
        int first = Math.max(0, Math.min(count - 1, getScrollX() / width));
        int last = Math.max(0, Math.min(count - 1, (getScrollX() + width - 1) / width));
        range[0] = first;
        range[1] = last;
    }

    /** Hooks up the page indicator found next to the pages. */
    public void initParentViews(View parent) {
        if (mPageIndicator != null) {
            mPageIndicator.setMarkersCount(getChildCount());
            mPageIndicator.setActiveMarker(getNextPage());
        }
    }

    public void setEnableLooper(boolean enable) {
        mEnableLooper = enable;
    }

    public boolean isLooperEnabled() {
        return mEnableLooper;
    }

    /** Starts a drag of the item unless one runs already. */
    public boolean beginDragging(View v) {
        boolean wasDragging = mIsDragging;
        mIsDragging = true;
        return !wasDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIsDragging = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mLastTouchedItem = v;
        return false;
    }
}
