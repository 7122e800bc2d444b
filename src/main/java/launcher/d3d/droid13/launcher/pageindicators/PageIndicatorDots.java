/*
 * Draws mNumPages dots in a horizontally centred row, mDotGap apart, with the active page's dot in
 * the active colour. setScroll turns a scroll position into a page index through setActiveMarker.
 * When a finger lifts within half a gap of a dot, that page goes to the click listener with
 * animate false.
 */
package launcher.d3d.droid13.launcher.pageindicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A row of dots, one per page, the current page's dot in the active colour. A tap on a dot asks
 * the listener to go to its page.
 */
public class PageIndicatorDots extends PageIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 3dp and centre-to-centre gap 12dp, converted to pixels once in the constructor.
     */
    private final float mDotRadius;
    private final float mDotGap;
    private int mActiveColor = 0xFFFFFFFF;
    private int mInActiveColor = 0x80FFFFFF;
    private int mActivePage;

    public PageIndicatorDots(Context context) {
        this(context, null);
    }

    public PageIndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mDotRadius = 3 * density;
        mDotGap = 12 * density;
    }

    @Override
    public void setScroll(int currentScroll, int totalScroll) {
        if (mNumPages > 1 && totalScroll > 0) {
            // Rounds the scroll fraction to the nearest page. With 5 pages, scroll 600 of 1000
            // gives 0.6 × 4 = 2.4, which is page 2. With one page or no scroll range the marker
            // stays where it is.
            setActiveMarker(Math.round((float) currentScroll / totalScroll * (mNumPages - 1)));
        }
    }

    @Override
    public void setActiveMarker(int activePage) {
        // Redraws only when the page really changes.
        if (mActivePage != activePage) {
            mActivePage = activePage;
            invalidate();
        }
    }

    @Override
    public void setActiveColor(int color) {
        mActiveColor = color;
        invalidate();
    }

    @Override
    public void setInActiveColor(int color) {
        mInActiveColor = color;
        invalidate();
    }

    @Override
    protected void onPageCountChanged() {
        // A new count can change the needed size, so a layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    private float dotX(int index) {
        // This is the span from the first to the last dot centre. With 4 pages at a 36px gap the
        // span is 108, so on a 300px-wide view the first dot sits at 96.
        float width = (mNumPages - 1) * mDotGap;
        return (getWidth() - width) / 2f + index * mDotGap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        for (int i = 0; i < mNumPages; i++) {
            mPaint.setColor(i == mActivePage ? mActiveColor : mInActiveColor);
            canvas.drawCircle(dotX(i), y, mDotRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && mPageIndicatorClickListener != null) {
            for (int i = 0; i < mNumPages; i++) {
                // Each dot owns a band one gap wide around its centre, so neighbouring bands never
                // overlap.
                if (Math.abs(ev.getX() - dotX(i)) < mDotGap / 2) {
                    mPageIndicatorClickListener.onPageIndicatorClick(i, false);
                    return true;
                }
            }
        }
        // Every event is consumed, including ACTION_DOWN, which is what lets this view receive the
        // ACTION_UP of the same gesture.
        return true;
    }
}
