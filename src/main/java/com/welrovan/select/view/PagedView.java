/*
 * Treats each child as one page, measured to the padded size and laid side by side one page width
 * apart, so page n starts at scrollX n times pageWidth. Horizontal touches past the slop are
 * intercepted and drag scrollX between the first and the last page. On release the nearest page,
 * or after a fast fling the neighbouring page, goes to snapToPage, which animates an OverScroller
 * that computeScroll follows frame by frame. Each snap records currentPage, asks the callback to
 * load that page and notifies the listener only when the number changed.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import select.SelectAppsCallback;

/**
 * A horizontal pager of full-width pages: a swipe or snapToPage moves to a page; the callback then
 * fills the page and the listener hears the new page number.
 */
public class PagedView extends ViewGroup {

    /** Hears the page that the view has settled on. */
    public interface PageChangeListener {
        void onPageChanged(int page);
    }

    public PageChangeListener pageChangeListener;
    public SelectAppsCallback pagedCallback;
    /** The id of a page indicator beside this view; negative when there is none. */
    public int indicatorViewId = -1;
    public View indicatorView;
    /**
     * Set at the start of every snap, before any animation ends; onLayout scrolls back to it.
     */
    public int currentPage;

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // Four times the platform minimum, so only a clearly fast swipe turns the page by itself;
        // slower releases settle on the nearest page.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    private int getPageWidth() {
        // Children are measured to this same width, so page n's left edge is paddingLeft plus n
        // times this value.
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pageWidth = getPageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + i * pageWidth;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (mScroller.isFinished()) {
            // Re-anchors the scroll after a relayout, such as a resize, but not while an animation
            // runs, where it would cut the scroll short.
            scrollTo(currentPage * pageWidth, 0);
        }
    }

    /** Moves to page, scrolling over duration ms when animate is set. */
    public void snapToPage(int page, int duration, boolean animate) {
        // With no children, the upper bound is -1 and the outer max turns it into page 0.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        int target = page * getPageWidth();
        // Stops any running scroll, so the new one starts from the current scrollX and an old
        // animation cannot carry on past the target.
        mScroller.forceFinished(true);
        if (animate && duration > 0) {
            mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, duration);
            // Schedules a frame so computeScroll starts moving scrollX.
            postInvalidateOnAnimation();
        } else {
            scrollTo(target, 0);
        }
        // Runs before the animation ends, so the target page is loaded while it scrolls into view.
        setCurrentPage(page);
    }

    private void setCurrentPage(int page) {
        if (page < 0) {
            return;
        }
        // Compared before assignment; loadPage runs even when the page is unchanged, e.g. snapping
        // back after a short drag reloads the same page.
        boolean changed = page != currentPage;
        currentPage = page;
        if (pagedCallback != null) {
            pagedCallback.loadPage(page);
        }
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageChanged(page);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the scroll runs; each frame moves scrollX and
        // asks for the next until it finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A touch that lands during a running scroll is intercepted at once, so the user
                // can catch a moving page.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Resetting mLastX here keeps the first drag step in onTouchEvent from jumping
                    // by the slop distance.
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child pages.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Obtained at the start of a gesture and recycled on its release, so each gesture has its
        // own tracker.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive dx, scrolling toward later pages.
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                // The last page's start, e.g. three pages of 1000 give 2000.
                int max = Math.max(0, (getChildCount() - 1) * getPageWidth());
                scrollTo((int) Math.max(0, Math.min(max, getScrollX() + dx)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                int pageWidth = Math.max(1, getPageWidth());
                // Rounds to the nearest page, e.g. scrollX 1600 with pageWidth 1000 gives 2. The
                // width is at least 1 so an unmeasured view does not divide by zero.
                int page = (getScrollX() + pageWidth / 2) / pageWidth;
                // A positive velocity means the finger moved right, so the page goes back by one
                // even if less than half was dragged, e.g. currentPage 2 and scrollX 1900 give 1.
                // Page 0 gives -1, which snapToPage clamps to 0.
                if (velocity > mMinFlingVelocity && ev.getX() > mDownX) {
                    page = Math.min(page, currentPage - 1);
                } else if (velocity < -mMinFlingVelocity && ev.getX() < mDownX) {
                    page = Math.max(page, currentPage + 1);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                snapToPage(page, 300, true);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
