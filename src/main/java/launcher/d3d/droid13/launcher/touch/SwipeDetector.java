package launcher.d3d.droid13.launcher.touch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

/**
 * Tells a listener about a swipe along one axis: when it starts (past the touch slop and in a
 * direction the client wants), how far and how fast it goes, and whether it ended in a fling.
 * Up is the positive direction (DIRECTION_POSITIVE), down the negative one.
 */
public class SwipeDetector {
    public static final int DIRECTION_POSITIVE = 1;
    public static final int DIRECTION_NEGATIVE = 2;
    public static final int DIRECTION_BOTH = DIRECTION_POSITIVE | DIRECTION_NEGATIVE;

    private static final float ANIMATION_DURATION = 1200;
    /** Release speed above which a swipe counts as a fling, in px per ms. */
    private static final float RELEASE_VELOCITY_PX_MS = 1.0f;
    private static final float FAST_FLING_PX_MS = 10;
    private static final float SCROLL_VELOCITY_DAMPENING_RC = 1000f / (2f * (float) Math.PI * 10);

    private enum ScrollState {
        IDLE,
        DRAGGING,
        SETTLING
    }

    /** Told of the swipe; displacement is from where the drag started, velocity in px per ms. */
    public interface Listener {
        void onDragStart(boolean start);

        boolean onDrag(float displacement, float velocity);

        void onDragEnd(float velocity, boolean fling);
    }

    /** The axis of the swipe. */
    public abstract static class Direction {
        abstract float getDisplacement(MotionEvent ev, PointF refPoint);

        /** How far across the axis the finger may go before the move stops counting. */
        abstract float getActiveTouchSlop(MotionEvent ev, PointF downPos);
    }

    public static final Direction VERTICAL = new Direction() {
        @Override
        float getDisplacement(MotionEvent ev, PointF refPoint) {
            return ev.getY() - refPoint.y;
        }

        @Override
        float getActiveTouchSlop(MotionEvent ev, PointF downPos) {
            return Math.abs(ev.getX() - downPos.x);
        }
    };

    private final PointF mDownPos = new PointF();
    private final PointF mLastPos = new PointF();
    private final Direction mDir;
    private final float mTouchSlop;
    private final Listener mListener;
    private ScrollState mState = ScrollState.IDLE;
    private int mScrollConditions;
    private boolean mIgnoreSlopWhenSettling;
    private long mCurrentMillis;
    private float mVelocity;
    private float mLastDisplacement;
    private float mDisplacement;
    private float mSubtractDisplacement;

    public SwipeDetector(Context context, Listener listener, Direction dir) {
        mListener = listener;
        mDir = dir;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDetectableScrollConditions(int scrollDirectionFlags, boolean ignoreSlop) {
        mScrollConditions = scrollDirectionFlags;
        mIgnoreSlopWhenSettling = ignoreSlop;
    }

    public boolean isIdleState() {
        return mState == ScrollState.IDLE;
    }

    public boolean isSettlingState() {
        return mState == ScrollState.SETTLING;
    }

    public boolean isDraggingState() {
        return mState == ScrollState.DRAGGING;
    }

    public boolean isDraggingOrSettling() {
        return mState == ScrollState.DRAGGING || mState == ScrollState.SETTLING;
    }

    private boolean shouldScrollStart(MotionEvent ev) {
        if (Math.max(mDir.getActiveTouchSlop(ev, mDownPos), mTouchSlop) > Math.abs(mDisplacement)) {
            return false;
        }
        return ((mScrollConditions & DIRECTION_NEGATIVE) > 0 && mDisplacement > 0)
                || ((mScrollConditions & DIRECTION_POSITIVE) > 0 && mDisplacement < 0);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos.set(ev.getX(), ev.getY());
                mLastPos.set(mDownPos);
                mLastDisplacement = 0;
                mDisplacement = 0;
                mVelocity = 0;
                mCurrentMillis = ev.getEventTime();
                if (mState == ScrollState.SETTLING && mIgnoreSlopWhenSettling) {
                    setState(ScrollState.DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mDisplacement = mDir.getDisplacement(ev, mDownPos);
                computeVelocity(ev.getEventTime(), mDir.getDisplacement(ev, mLastPos));
                if (mState != ScrollState.DRAGGING && shouldScrollStart(ev)) {
                    setState(ScrollState.DRAGGING);
                }
                if (mState == ScrollState.DRAGGING) {
                    reportDragging();
                }
                mLastPos.set(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mState == ScrollState.DRAGGING) {
                    setState(ScrollState.SETTLING);
                }
                break;
        }
        return true;
    }

    public void finishedScrolling() {
        setState(ScrollState.IDLE);
    }

    private void setState(ScrollState newState) {
        if (newState == ScrollState.DRAGGING) {
            initializeDragging();
            // true for a fresh drag, false when a settling one is caught again
            if (mState == ScrollState.IDLE) {
                mListener.onDragStart(true);
            } else if (mState == ScrollState.SETTLING) {
                mListener.onDragStart(false);
            }
        }
        if (newState == ScrollState.SETTLING) {
            reportDragEnd();
        }
        mState = newState;
    }

    private void initializeDragging() {
        if (mState == ScrollState.SETTLING && mIgnoreSlopWhenSettling) {
            mSubtractDisplacement = 0;
        } else if (mDisplacement > 0) {
            mSubtractDisplacement = mTouchSlop;
        } else {
            mSubtractDisplacement = -mTouchSlop;
        }
    }

    private void reportDragging() {
        if (mDisplacement != mLastDisplacement) {
            mLastDisplacement = mDisplacement;
            mListener.onDrag(mDisplacement - mSubtractDisplacement, mVelocity);
        }
    }

    private void reportDragEnd() {
        mListener.onDragEnd(mVelocity, Math.abs(mVelocity) > RELEASE_VELOCITY_PX_MS);
    }

    /**
     * Smooths the speed of the finger over the moves so far; delta is the move since the last
     * event, in px.
     */
    public float computeVelocity(long currentMillis, float delta) {
        long previousMillis = mCurrentMillis;
        mCurrentMillis = currentMillis;
        float deltaTimeMillis = mCurrentMillis - previousMillis;
        float velocity = deltaTimeMillis > 0 ? delta / deltaTimeMillis : 0;
        if (Math.abs(mVelocity) < 0.001f) {
            mVelocity = velocity;
        } else {
            float alpha = deltaTimeMillis / (SCROLL_VELOCITY_DAMPENING_RC + deltaTimeMillis);
            mVelocity = alpha * velocity + (1 - alpha) * mVelocity;
        }
        return mVelocity;
    }

    /** How long the rest of the move takes at the release speed, at least 100 ms. */
    public static long calculateDuration(float velocity, float progressNeeded) {
        float velocityDivisor = Math.max(2f, Math.abs(0.5f * velocity));
        float travelDistance = Math.max(0.2f, progressNeeded);
        return (long) Math.max(100, ANIMATION_DURATION / velocityDivisor * travelDistance);
    }

    /** Eases out; steeper after a fast fling. */
    public static class ScrollInterpolator implements Interpolator {
        private boolean mSteeper;

        public void setVelocityAtZero(float velocity) {
            mSteeper = velocity > FAST_FLING_PX_MS;
        }

        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            float output = t * t * t;
            if (mSteeper) {
                output *= t * t;
            }
            return output + 1;
        }
    }
}
