/*
 * Lays out a first child that fills the layout and a second child that is a bottom panel, showing
 * either the panel's top mPanelHeight pixels or all of it. mExpanded is the one piece of state:
 * setExpanded changes it, requests a layout and tells the listener, and onLayout reads it to place
 * the panel. Touches are handled only after setTouchEnabled. A gesture counts only when its down
 * lands at or below the panel's top edge, and on release its vertical direction, or a tap, picks
 * the new state.
 */
package launcher.d3d.droid13.launcher.wallpaperchange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout whose first child fills it and whose second child is a panel at the bottom. Only the
 * panel height shows while collapsed; a drag or a tap on the visible part slides it up to its
 * full height, and a drag down or a tap collapses it again.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelCollapsed();

        void onPanelExpanded();
    }

    private PanelSlideListener mListener;
    private int mPanelHeight;
    private boolean mTouchEnabled;
    private boolean mExpanded;
    private float mDownY;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mListener = listener;
    }

    public void setPanelHeight(int height) {
        mPanelHeight = height;
        requestLayout();
    }

    public void setTouchEnabled() {
        mTouchEnabled = true;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expandPanel() {
        setExpanded(true);
    }

    public void collapsePanel() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        // A call with the current state returns here, so the listener hears only real changes and
        // no layout is requested.
        if (mExpanded == expanded) {
            return;
        }
        mExpanded = expanded;
        requestLayout();
        if (mListener != null) {
            if (expanded) {
                mListener.onPanelExpanded();
            } else {
                mListener.onPanelCollapsed();
            }
        }
    }

    private View panel() {
        // Children past the second are never measured or placed.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        View panel = panel();
        if (panel != null) {
            // AT_MOST lets the panel be as tall as its content, up to the full height; onLayout
            // shows all of that measured height when expanded.
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, r - l, height);
        }
        View panel = panel();
        if (panel != null) {
            // Collapsed shows at most mPanelHeight. With a 1000 px layout, a 600 px panel and
            // mPanelHeight 150, the panel top is 850 collapsed and 400 expanded; the panel keeps
            // its full height and hangs past the bottom edge.
            int shown = mExpanded ? panel.getMeasuredHeight() : Math.min(mPanelHeight,
                    panel.getMeasuredHeight());
            panel.layout(0, height - shown, r - l, height - shown + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (!mTouchEnabled || panel == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down point is recorded so later moves can be measured from it; returning false
            // lets the children still get the down.
            mDownY = ev.getY();
            return false;
        }
        // The gesture is taken from the children only for a move more than 24 dp from a down that
        // began at or below the panel's top; at density 3 that is 72 px.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - mDownY) > 24 * getResources().getDisplayMetrics().density
                && mDownY >= panel.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (!mTouchEnabled || panel == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Returning false for a down above the panel lets the rest of that gesture go
                // elsewhere.
                return mDownY >= panel.getTop();
            case MotionEvent.ACTION_UP:
                // Only the sign of the total movement matters: up expands, down collapses and no
                // movement toggles, with no distance threshold here.
                float dy = ev.getY() - mDownY;
                if (dy < 0) {
                    setExpanded(true);
                } else if (dy > 0) {
                    setExpanded(false);
                } else {
                    setExpanded(!mExpanded);
                }
                return true;
            default:
                return true;
        }
    }
}
