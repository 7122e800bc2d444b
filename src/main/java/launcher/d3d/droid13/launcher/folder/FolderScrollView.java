/*
 * Makes a ScrollView that also slides itself up and down by changing its own translation, between
 * 0 and a 500 px maximum. Touches reach handleTranslationEvent from onTouchEvent and, when this
 * view is set as another view's touch listener, from onTouch. That method follows the raw finger Y
 * from an anchor set on down, clamps the result and, on release, animates to one end.
 * dispatchTouchEvent resets the anchor at the start of every gesture, and onInterceptTouchEvent
 * claims a vertical drag past the touch slop while the content is scrolled to the top. Normal
 * scrolling is passed on only while the view is not translated.
 */
package launcher.d3d.droid13.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import androidx.core.view.ViewConfigurationCompat;

public class FolderScrollView extends ScrollView implements View.OnTouchListener {

    /**
     * Paging touch slop in pixels, scaled for the screen; a vertical move must exceed it before
     * the drag is intercepted.
     */
    private final int mTouchSlop;
    private final int mMaxTranslationY;

    /**
     * Whether the last move ended below the anchor; on release it picks the settle threshold.
     */
    private boolean mIsDraggingDown;    

    private float mLastMotionY1;
    private float mInitialMotionY;
    /**
     * Raw screen Y of the gesture anchor; it jumps to the finger whenever the translation reaches
     * a limit.
     */
    private float mFirstMotionY;
    private float mLastMotionX;
    private float mLastMotionY;
    private float mInitialMotionX;
    /**
     * Translation, in whole pixels, that the view had at the anchor.
     */
    private int mBeginTranslationY;

    /**
     * The running settle animation, cancelled when a new gesture starts.
     */
    private ViewPropertyAnimator mCurrentAnimation;
    private final DecelerateInterpolator mInterpolator = new DecelerateInterpolator();
    
  

    public FolderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
       
    }

    public FolderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		
        mMaxTranslationY = 500;

        mIsDraggingDown = true;

        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(
                ViewConfiguration.get(context));

    }

    /**
     * Moves the view vertically with the finger and, on release, settles it at
     * either no translation or the maximum translation.
     */
    private void handleTranslationEvent(MotionEvent ev) {
        // Raw screen coordinates are used because the view moves itself; coordinates local to the
        // view would shift with each change of translation.
        float x = ev.getRawX();
        float y = ev.getRawY();
        mLastMotionY1 = y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling lets the finger take over from wherever the settle animation left the
                // view.
                if (mCurrentAnimation != null) {
                    mCurrentAnimation.cancel();
                    mCurrentAnimation = null;
                }
                mFirstMotionY = y;
                mBeginTranslationY = (int) getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
			
                // Example: with an anchor translation of 100, a finger 60 px below the anchor
                // gives 160, and 600 px below gives 700, clamped to 500. A delta of exactly zero
                // counts as dragging up.
                float deltaY = y - mFirstMotionY;
                int desiredTranslationY = (int) (mBeginTranslationY + deltaY);
				if (deltaY > 0) mIsDraggingDown = true; else mIsDraggingDown = false;
						
                if (desiredTranslationY < 0){
                    desiredTranslationY = 0;
                }
                if (desiredTranslationY > mMaxTranslationY) {
                    desiredTranslationY = mMaxTranslationY;
					}
                // At either limit, re-anchor the gesture to the current finger position so that
                // reversing direction moves the view at once, without first taking up the
                // overshoot. The anchor uses this event's clamped translation.
                if (desiredTranslationY == 0 || desiredTranslationY == mMaxTranslationY) {
                    y = ev.getRawY();
                    mFirstMotionY = y;
					mLastMotionY1 = ev.getRawY();
                    mBeginTranslationY = desiredTranslationY;
                }
                // The view moves only while its content is scrolled to the top, and an unchanged
                // value is not set again.
                if (getScrollY() == 0 && desiredTranslationY != (int) getTranslationY()) {
                    setTranslationY(desiredTranslationY);
                
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stop receiving forwarded touches and settle at the nearer end.
                setOnTouchListener(null);
                
				// Thresholds are 125 px when dragging down and 375 px when dragging up. Example:
				// released at 130 while dragging down, it goes to 500; released at 300 while
				// dragging up, it goes to 0.
				float percentageOfInitial = mIsDraggingDown ? 0.25f : 0.75f;   
                float threshold = mMaxTranslationY * percentageOfInitial;
                int finalTranslationY = (getTranslationY() <= threshold) ? 0 : mMaxTranslationY;
                int duration = 150;
                mCurrentAnimation = animate().translationY(finalTranslationY)
                        .setInterpolator(mInterpolator).setDuration(duration);
                mCurrentAnimation.start();
                break;
        }
    }

@Override
public final boolean onTouchEvent(final MotionEvent ev) {
handleTranslationEvent(ev);
		// Scrolling is passed to the ScrollView only while the view is not translated down and its
		// content can scroll in either direction.
		if (getTranslationY() <= 0.0f) {
            if (canScrollVertically(-1) || canScrollVertically(1)) {
                super.onTouchEvent(ev);
            }
        }
        // Every event is consumed, so the rest of the gesture keeps coming here even when it is
        // not passed on.
        return true;
}	

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        // Record the start of every gesture, even one that a child goes on to handle.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			float x = ev.getRawX();
			float y = ev.getRawY();
            mFirstMotionY = y;
            mLastMotionY1 = y;
            mBeginTranslationY = (int) getTranslationY();
        }
		return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mInitialMotionX = ev.getX();
                    mInitialMotionY = ev.getY();
                    mLastMotionX = mInitialMotionX;
                    mLastMotionY = mInitialMotionY;
                    break;
                case MotionEvent.ACTION_MOVE:

                   // The differences use the position saved at the previous event, so the check
                   // runs one event behind.
                   float xDiffSinceDown = Math.abs(mInitialMotionX - mLastMotionX);
                   float yDiffSinceDown = Math.abs(mInitialMotionY - mLastMotionY);

                   if (yDiffSinceDown > mTouchSlop && getScrollY() == 0) {
                        // A vertical drag has begun.

                        intercepted = true;
                        // Asks the ancestors not to intercept the rest of this gesture.
                        requestDisallowInterceptTouchEvent(true);
                   }
                   break;
            }
        // Saved after the switch so that the next move is compared with this event.
        mLastMotionX = ev.getX();
        mLastMotionY = ev.getY();
        return intercepted;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // Events from the view this one listens to take the same translation path, and all of them
        // are consumed.
        handleTranslationEvent(ev);
        return true;
    }
}
