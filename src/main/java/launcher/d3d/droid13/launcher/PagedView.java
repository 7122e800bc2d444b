/*
 * Lays out its children as horizontal pages spaced one view width apart and moves between them
 * with a Scroller. onInterceptTouchEvent and determineScrollingStart decide whether a horizontal
 * drag has begun. onTouchEvent then follows the finger, and on release picks the previous, next or
 * same page from distance and velocity. snapToPage stores the target in mNextPage and starts the
 * scroller, and computeScroll drives scrollTo each frame. Once the scroller ends, the target is
 * committed into mCurrentPage and listeners are told. Every scrollTo updates the page indicator
 * and calls screenScrolled, the hook subclasses use for page effects.
 */
package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import launcher.d3d.droid13.launcher.pageindicators.PageIndicator;

/**
 * Pages side by side, one screen wide each. A horizontal swipe moves to the next or previous
 * page; a short drag springs back. The page indicator follows the current page.
 */
public abstract class PagedView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Means "no target page"; getNextPage then falls back to mCurrentPage.
     */
    public static final int INVALID_PAGE = -1;
    protected static final int PAGE_SNAP_ANIMATION_DURATION = 750;
    private static final int MIN_SNAP_VELOCITY = 1500;
    /**
     * In dp per second; onTouchEvent multiplies it by density, so on a density-2 screen a fling
     * needs more than 500 px/s.
     */
    private static final int MIN_FLING_VELOCITY = 250;
    /**
     * Without a fling, the page changes only if the finger ends more than 40% of a page width from
     * where it went down, e.g. more than 432 px on a 1080 px view.
     */
    private static final float SIGNIFICANT_MOVE_THRESHOLD = 0.4f;

    protected static final int TOUCH_STATE_REST = 0;
    protected static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * The page the scroll rests on; during a snap it keeps the old page until computeScrollHelper
     * commits mNextPage.
     */
    public int mCurrentPage;
    /**
     * Target of a running snap, or INVALID_PAGE when none is pending.
     */
    protected int mNextPage = INVALID_PAGE;
    /**
     * Largest allowed scrollX, set in onLayout; touch drags are clamped to 0..mMaxScrollX.
     */
    protected int mMaxScrollX;
    protected Scroller mScroller;
    protected int mTouchState = TOUCH_STATE_REST;
    protected int mTouchSlop;
    private int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownMotionX;
    private float mDownMotionY;
    private float mLastMotionX;
    /**
     * Sum of absolute x moves since ACTION_DOWN; a release counts as a fling only when this
     * exceeds the touch slop.
     */
    private float mTotalMotionX;
    /**
     * Set by onPageBeginTransition and cleared once the scroll settles with no touch active.
     */
    protected boolean mIsPageInTransition;
    /**
     * While false, invalidatePageData returns at once and rebuilds nothing.
     */
    protected boolean mIsDataReady = true;
    /**
     * When false, a touch down on a nearly finished snap jumps straight to the snap's end.
     */
    protected boolean mAllowOverScroll = true;
    public boolean mIsRtl;
    private final float mDensity;
    /**
     * Id of a view looked up in the parent on attach; zero or less means no lookup.
     */
    protected int mPageIndicatorViewId;
    protected PageIndicator mPageIndicator;

    /** The size of a page of this view. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Cached so the fling threshold can be converted from dp to pixels on each release.
        mDensity = getResources().getDisplayMetrics().density;
        setHapticFeedbackEnabled(false);
        init();
    }

    /** Sets up the scroller and the touch constants; subclasses add their own set-up. */
    protected void init() {
        // A decelerate factor of 2 makes snaps slow down strongly toward their end.
        mScroller = new Scroller(getContext(), new DecelerateInterpolator(2f));
        mCurrentPage = 0;
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // The paging slop is how far a finger must travel before a move counts as a page drag.
        mTouchSlop = configuration.getScaledPagingTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        // Listening to its own hierarchy keeps the indicator's marker count in step as pages are
        // added or removed.
        setOnHierarchyChangeListener(this);
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // The lookup happens only when no indicator is set yet, so one given through
        // setPageIndicator is kept.
        if (mPageIndicator == null && mPageIndicatorViewId > 0 && parent instanceof View) {
            View indicator = ((View) parent).findViewById(mPageIndicatorViewId);
            if (indicator instanceof PageIndicator) {
                mPageIndicator = (PageIndicator) indicator;
                mPageIndicator.setMarkersCount(getChildCount());
                // getNextPage is used so that, during a snap, the indicator shows the target
                // rather than the page being left.
                mPageIndicator.setActiveMarker(getNextPage());
            }
        }
    }

    public void setPageIndicator(PageIndicator indicator) {
        mPageIndicator = indicator;
        if (indicator != null) {
            indicator.setMarkersCount(getChildCount());
            indicator.setActiveMarker(getNextPage());
        }
    }

    public PageIndicator getPageIndicator() {
        return mPageIndicator;
    }

    public float getDensity() {
        return mDensity;
    }

    public int getViewportWidth() {
        return getMeasuredWidth();
    }

    public int getViewportHeight() {
        return getMeasuredHeight();
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int indexToPage(int index) {
        return index;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getNextPage() {
        // While a snap runs this returns its target, so callers see where the view is heading.
        return mNextPage != INVALID_PAGE ? mNextPage : mCurrentPage;
    }

    public String getCurrentPageDescription() {
        // One-based for display, e.g. index 2 of 5 pages gives "3 / 5".
        return (getNextPage() + 1) + " / " + getChildCount();
    }

    protected int validateNewPage(int newPage) {
        // Clamps into range, e.g. -1 becomes 0, and 7 with 5 pages becomes 4; with no pages the
        // min gives -1 and the max then gives 0.
        return Math.max(0, Math.min(newPage, getPageCount() - 1));
    }

    public int getScrollForPage(int index) {
        // Pages sit one viewport width apart, so page 2 on a 1080 px view scrolls to 2160.
        return index * getViewportWidth();
    }

    /** Jumps to a page without animation. */
    public void setCurrentPage(int currentPage) {
        // Stops any running snap so its later frames cannot pull the view off the new page.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (getChildCount() == 0) {
            return;
        }
        int prevPage = mCurrentPage;
        mCurrentPage = validateNewPage(currentPage);
        // Clearing the target stops computeScrollHelper from committing a stale page later.
        mNextPage = INVALID_PAGE;
        scrollTo(getScrollForPage(mCurrentPage), 0);
        updatePageIndicator();
        // Listeners are told only when the page really changed.
        if (prevPage != mCurrentPage) {
            notifyPageSwitchListener(prevPage);
        }
        invalidate();
    }

    protected void notifyPageSwitchListener(int prevPage) {
        updatePageIndicator();
    }

    protected void updatePageIndicator() {
        if (mPageIndicator != null) {
            mPageIndicator.setActiveMarker(getNextPage());
        }
    }

    public void snapToPage(int whichPage) {
        snapToPage(whichPage, PAGE_SNAP_ANIMATION_DURATION);
    }

    public void snapToPage(int whichPage, int duration) {
        whichPage = validateNewPage(whichPage);
        int newX = getScrollForPage(whichPage);
        // The delta is measured from the current scroll, so a snap from mid-drag covers only the
        // rest, e.g. from scrollX 1500 to page 2 on a 1080 px view scrolls 660.
        snapToPage(whichPage, newX - getScrollX(), duration);
    }

    /** Scrolls by delta to reach the page in duration milliseconds. */
    public void snapToPage(int whichPage, int delta, int duration) {
        whichPage = validateNewPage(whichPage);
        // The target is stored before the scroll starts, so getNextPage and the indicator already
        // report it.
        mNextPage = whichPage;
        onPageBeginTransition();
        // Aborting first lets the new scroll start from the actual position rather than race an
        // old animation.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mScroller.startScroll(getScrollX(), 0, delta, 0, duration);
        updatePageIndicator();
        invalidate();
    }

    public void snapToPageImmediately(int whichPage) {
        setCurrentPage(whichPage);
    }

    public boolean isPageInTransition() {
        return mIsPageInTransition;
    }

    protected void onPageBeginTransition() {
        mIsPageInTransition = true;
    }

    protected void onPageEndTransition() {
        mIsPageInTransition = false;
    }

    @Override
    public void computeScroll() {
        computeScrollHelper();
    }

    protected boolean computeScrollHelper() {
        if (mScroller.computeScrollOffset()) {
            // Skips a redundant scrollTo when nothing moved; invalidate still asks for the next
            // frame.
            if (getScrollX() != mScroller.getCurrX()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            }
            invalidate();
            return true;
        } else if (mNextPage != INVALID_PAGE) {
            int prevPage = mCurrentPage;
            mCurrentPage = validateNewPage(mNextPage);
            mNextPage = INVALID_PAGE;
            scrollTo(getScrollForPage(mCurrentPage), 0);
            if (prevPage != mCurrentPage) {
                notifyPageSwitchListener(prevPage);
            }
            // During a touch the transition stays open; resetTouchState closes it when the finger
            // lifts.
            if (mTouchState == TOUCH_STATE_REST) {
                onPageEndTransition();
            }
            return true;
        }
        return false;
    }

    /** Ends a running page animation at its end. */
    public void finishScroll() {
        // forceFinished stops without moving, so the final x is applied by hand before
        // computeScrollHelper commits the target page.
        if (!mScroller.isFinished()) {
            mScroller.forceFinished(true);
            scrollTo(mScroller.getFinalX(), 0);
        }
        computeScrollHelper();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (mPageIndicator != null) {
            // The indicator gets the absolute scroll and its maximum so it can place its marker
            // between pages.
            mPageIndicator.setScroll(x, mMaxScrollX);
        }
        // The hook receives the x of the viewport's centre in scroll coordinates.
        screenScrolled(x + getViewportWidth() / 2);
    }

    /** Called at each scroll with the x of the middle of the screen; the page effects hook here. */
    public void screenScrolled(int screenCenter) {
    }

    /** How far a page is from the middle of the screen: 0 centred, -1/1 one page left/right. */
    public float getScrollProgress(int screenCenter, int index, View page) {
        int halfScreenSize = getViewportWidth() / 2;
        // On a 1080 px view with screenCenter 1890, page 1 gives delta 1890 - (1080 + 540) = 270,
        // so progress is 0.25.
        int delta = screenCenter - (getScrollForPage(index) + halfScreenSize);
        int totalDistance = getViewportWidth();
        // Guards division by zero before the first measure.
        if (totalDistance == 0) {
            return 0;
        }
        float scrollProgress = delta / (totalDistance * 1.0f);
        // Clamping makes every page farther than one width away report -1 or 1.
        return Math.max(-1.0f, Math.min(scrollProgress, 1.0f));
    }

    public float getScrollProgress(View page, int screenCenter, int index) {
        return getScrollProgress(screenCenter, index, page);
    }

    protected void overScroll(float amount) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Each page gets the whole area inside the padding, so all pages share one size.
        int childWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int childHeight = heightSize - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getPageAt(i);
            if (child.getVisibility() != GONE) {
                // max(0, ...) keeps the spec valid when padding exceeds the offered size.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Pages step by the full width r - l, padding included, and each is offset by the left
        // padding inside its slot.
        int pageWidth = r - l;
        for (int i = 0; i < childCount; i++) {
            View child = getPageAt(i);
            int left = i * pageWidth + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // For example, 5 pages 1080 px wide give 4320; one page or none gives 0.
        mMaxScrollX = Math.max(0, (childCount - 1) * pageWidth);
        // The scroll is re-pinned only when no snap runs, so a resize keeps the same page in view
        // without cutting a running snap short.
        if (mScroller.isFinished()) {
            scrollTo(getScrollForPage(getNextPage()), 0);
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (mPageIndicator != null) {
            mPageIndicator.setMarkersCount(getChildCount());
            mPageIndicator.setActiveMarker(getNextPage());
        }
        invalidate();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // A removal can leave the index past the last page, e.g. current page 4 with 4 pages left
        // becomes 3.
        mCurrentPage = validateNewPage(mCurrentPage);
        if (mPageIndicator != null) {
            mPageIndicator.setMarkersCount(getChildCount());
            mPageIndicator.setActiveMarker(getNextPage());
        }
        invalidate();
    }

    public void invalidatePageData() {
        invalidatePageData(-1, false);
    }

    /** Rebuilds the pages (for views that fill their pages from data), then shows currentPage. */
    protected void invalidatePageData(int currentPage, boolean immediateAndOnly) {
        if (!mIsDataReady) {
            return;
        }
        syncPages();
        // A value of -1 keeps the current page.
        if (currentPage > -1) {
            setCurrentPage(currentPage);
        }
        // Loads around the target page, so a page being snapped to is filled first.
        loadAssociatedPages(getNextPage(), immediateAndOnly);
        requestLayout();
    }

    public boolean isDataReady() {
        return mIsDataReady;
    }

    public void setDataIsReady() {
        mIsDataReady = true;
    }

    public void setDataIsNotReady() {
        mIsDataReady = false;
    }

    public void syncPages() {
    }

    public void syncPageItems(int page, boolean immediate) {
    }

    public int getAssociatedLowerPageBound(int page) {
        // Neighbours are one page to each side, clipped to the ends, so page 0 of 5 gives the
        // range 0..1.
        return Math.max(0, page - 1);
    }

    public int getAssociatedUpperPageBound(int page) {
        return Math.min(page + 1, getPageCount() - 1);
    }

    /** Fills the pages near the given one. */
    public void loadAssociatedPages(int page, boolean immediateAndOnly) {
        int lower = getAssociatedLowerPageBound(page);
        int upper = getAssociatedUpperPageBound(page);
        for (int i = lower; i <= upper; i++) {
            // With immediateAndOnly, only the page itself syncs, with immediate true; otherwise
            // every page in the range syncs with immediate false.
            if (!immediateAndOnly || i == page) {
                syncPageItems(i, i == page && immediateAndOnly);
            }
        }
    }

    private void acquireVelocityTrackerAndAddMovement(MotionEvent ev) {
        // Created lazily at the first event of a gesture and recycled in resetTouchState.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Events seen while intercepting are recorded too, so the release velocity covers the
        // whole gesture.
        acquireVelocityTrackerAndAddMovement(ev);
        if (getChildCount() <= 0) {
            return super.onInterceptTouchEvent(ev);
        }
        final int action = ev.getActionMasked();
        // Once dragging, every move is taken without testing the slop again.
        if (action == MotionEvent.ACTION_MOVE && mTouchState == TOUCH_STATE_SCROLLING) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                determineScrollingStart(ev);
                break;
            case MotionEvent.ACTION_DOWN:
                mDownMotionX = ev.getX();
                mDownMotionY = ev.getY();
                mLastMotionX = ev.getX();
                mTotalMotionX = 0;
                // A down on a snap within a third of the slop of its end counts as a touch on a
                // settled view. Otherwise the finger catches the moving pages and scrolling starts
                // at once, e.g. with a slop of 24 px, only a gap of 7 px or less counts as
                // settled.
                final boolean finishedScrolling = mScroller.isFinished()
                        || Math.abs(mScroller.getFinalX() - mScroller.getCurrX()) < mTouchSlop / 3;
                if (finishedScrolling) {
                    mTouchState = TOUCH_STATE_REST;
                    if (!mScroller.isFinished() && !mAllowOverScroll) {
                        finishScroll();
                    }
                } else {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                break;
        }
        // Returning true takes the gesture from the children once scrolling; plain taps stay with
        // them.
        return mTouchState != TOUCH_STATE_REST;
    }

    public void determineDraggingStart(MotionEvent ev) {
    }

    protected void determineScrollingStart(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        // x is measured from the last x, but y from the down point, so slow vertical drift still
        // adds up.
        final int xDiff = (int) Math.abs(x - mLastMotionX);
        final int yDiff = (int) Math.abs(y - mDownMotionY);
        // A drag starts only past the slop and when more horizontal than vertical. With a 24 px
        // slop, 30 px across and 10 down starts paging; 30 across and 40 down does not.
        if (xDiff > mTouchSlop && xDiff > yDiff) {
            mTouchState = TOUCH_STATE_SCROLLING;
            mTotalMotionX += Math.abs(mLastMotionX - x);
            mLastMotionX = x;
            onScrollInteractionBegin();
            onPageBeginTransition();
            // Parents are told to stop intercepting so they cannot take the drag away.
            requestDisallowInterceptTouchEvent(true);
            // Stops a pending long press on the current page from firing during the drag.
            cancelCurrentPageLongPress();
        } else {
            determineDraggingStart(ev);
        }
    }

    protected void cancelCurrentPageLongPress() {
        View currentPage = getPageAt(mCurrentPage);
        if (currentPage != null) {
            currentPage.cancelLongPress();
        }
    }

    protected void onScrollInteractionBegin() {
    }

    protected void onScrollInteractionEnd() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        if (getChildCount() <= 0) {
            return super.onTouchEvent(ev);
        }
        acquireVelocityTrackerAndAddMovement(ev);
        final int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A finger down halts a running snap where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mDownMotionX = mLastMotionX = ev.getX();
                mDownMotionY = ev.getY();
                mTotalMotionX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    final float x = ev.getX();
                    // Moving the finger left gives a positive delta, which scrolls toward later
                    // pages.
                    final float deltaX = mLastMotionX - x;
                    mTotalMotionX += Math.abs(deltaX);
                    mLastMotionX = x;
                    int newScrollX = (int) (getScrollX() + deltaX);
                    // Past either end the excess goes to overScroll and the scroll is clamped;
                    // e.g. at scrollX 0, a 30 px drag right gives -30, overScroll(-30), and the
                    // scroll stays at 0.
                    if (newScrollX < 0 || newScrollX > mMaxScrollX) {
                        overScroll(newScrollX < 0 ? newScrollX : newScrollX - mMaxScrollX);
                        newScrollX = Math.max(0, Math.min(newScrollX, mMaxScrollX));
                    }
                    scrollTo(newScrollX, 0);
                } else {
                    determineScrollingStart(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Velocity is in pixels per second, capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    final int deltaX = (int) (ev.getX() - mDownMotionX);
                    final int pageWidth = getViewportWidth();
                    boolean isSignificantMove = Math.abs(deltaX) > pageWidth * SIGNIFICANT_MOVE_THRESHOLD;
                    boolean isFling = mTotalMotionX > mTouchSlop && Math.abs(velocityX) > MIN_FLING_VELOCITY * mDensity;
                    int finalPage;
                    // A fling decides by velocity sign alone; without one, a significant move
                    // decides by drag direction, and a finger moving right goes back a page. On a
                    // 1080 px view a slow +500 px drag goes back; a slow 300 px drag stays.
                    // snapToPage clamps the result at the ends.
                    if ((isSignificantMove && deltaX > 0 && !isFling) || (isFling && velocityX > 0)) {
                        finalPage = mCurrentPage - 1;
                    } else if ((isSignificantMove && deltaX < 0 && !isFling) || (isFling && velocityX < 0)) {
                        finalPage = mCurrentPage + 1;
                    } else {
                        finalPage = mCurrentPage;
                    }
                    snapToPage(finalPage);
                    onScrollInteractionEnd();
                } else {
                    // With no drag under way, the release is handed on as a tap.
                    onUnhandledTap(ev);
                }
                resetTouchState();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_STATE_SCROLLING) {
                    // A cancelled drag springs back to the page it started from.
                    snapToPage(mCurrentPage);
                    onScrollInteractionEnd();
                }
                resetTouchState();
                break;
        }
        return true;
    }

    protected void onUnhandledTap(MotionEvent ev) {
    }

    private void resetTouchState() {
        releaseVelocityTracker();
        mTouchState = TOUCH_STATE_REST;
        // The transition ends here only if no snap is pending; otherwise computeScrollHelper ends
        // it when the snap settles.
        if (mScroller.isFinished() && mNextPage == INVALID_PAGE) {
            onPageEndTransition();
        }
    }

    public boolean isTouchActive() {
        return mTouchState != TOUCH_STATE_REST;
    }

    public void scrollLeft() {
        // Based on getNextPage, so calls made during a snap step one page past its target.
        snapToPage(getNextPage() - 1);
    }

    public void scrollRight() {
        snapToPage(getNextPage() + 1);
    }
}
