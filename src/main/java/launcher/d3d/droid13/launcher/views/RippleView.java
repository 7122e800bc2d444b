/*
 * Stores the touch point on ACTION_UP. performClick, reached after the up, runs the click listener
 * and then animates the ring radius from 0 to the distance of the farthest corner over DURATION
 * ms. dispatchDraw paints the ring on top of the children. When the animator ends, the state
 * resets and the listener is called. While a ring runs, clicks still happen but start no new ring.
 */
package launcher.d3d.droid13.launcher.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A button frame that answers a tap with a ring of light spreading from the touch point; once the
 * ring has filled the view the OnRippleCompleteListener is told.
 */
public class RippleView extends FrameLayout {
    private static final long DURATION = 400;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener mListener;
    private ValueAnimator mAnimator;
    /**
     * -1 marks that no touch point is stored; mX and mY go back to it after each ring.
     */
    private float mX = -1;
    private float mY = -1;
    private float mRadius;

    public interface OnRippleCompleteListener {
        void onComplete();
    }

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x66FFFFFF);
        setWillNotDraw(false);
        // Clickable, so the frame gets the whole touch stream and performClick even with no click
        // listener set.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only while idle, so the centre of a running ring does not move; an up outside the view
        // falls back to the centre.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mAnimator == null) {
            boolean inside = event.getX() >= 0 && event.getX() < getWidth()
                    && event.getY() >= 0 && event.getY() < getHeight();
            mX = inside ? event.getX() : -1;
            mY = inside ? event.getY() : -1;
        }
        return super.onTouchEvent(event);
    }

    /** A click without a touch, from a key or accessibility, ripples from the centre. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mAnimator == null) {
            float x = mX >= 0 ? mX : getWidth() / 2f;
            float y = mY >= 0 ? mY : getHeight() / 2f;
            // Example: a 200 by 100 view tapped at (50, 20) gives hypot(150, 80) = 170, just
            // reaching the far corner.
            float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
            mX = x;
            mY = y;
            mAnimator = ValueAnimator.ofFloat(0, maxRadius);
            mAnimator.setDuration(DURATION);
            mAnimator.addUpdateListener(animation -> {
                mRadius = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleared before the listener runs, so the listener can start another ring.
                    mAnimator = null;
                    mRadius = 0;
                    mX = -1;
                    mY = -1;
                    invalidate();
                    if (mListener != null) {
                        mListener.onComplete();
                    }
                }
            });
            mAnimator.start();
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRadius > 0) {
            canvas.drawCircle(mX, mY, mRadius, mPaint);
        }
    }
}
