/*
 * Feed addMovement every touch event of a gesture: ACTION_DOWN starts fresh, and ACTION_UP or
 * ACTION_CANCEL turns the tracked movement into a vertical velocity. animateToFinalPosition then
 * gives every registered spring that velocity and the same target. It clears the velocity
 * afterwards, so a fling's speed is used once.
 */
package launcher.d3d.droid13.launcher.anim;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.dynamicanimation.animation.SpringAnimation;

import java.util.ArrayList;

/**
 * Moves a group of spring animations together: the finger's speed, taken from the touches it is
 * given, starts them all towards the same final position.
 */
public class SpringAnimationHandler {
    private final ArrayList<SpringAnimation> mAnimations = new ArrayList<>();
    private VelocityTracker mVelocityTracker;
    private float mCurrentVelocity;

    public void add(SpringAnimation spring, boolean setDefaultValues) {
        // Null and springs already in the group are ignored, so no spring is driven twice per
        // call.
        if (spring == null || mAnimations.contains(spring)) {
            return;
        }
        if (setDefaultValues) {
            // A spring joining mid-gesture can take the velocity already measured instead of
            // starting from rest.
            spring.setStartVelocity(mCurrentVelocity);
        }
        mAnimations.add(spring);
    }

    public void remove(SpringAnimation spring) {
        if (spring != null) {
            // A running spring is moved to its end before it leaves the group, so it is not left
            // partway.
            if (spring.isRunning() && spring.canSkipToEnd()) {
                spring.skipToEnd();
            }
            mAnimations.remove(spring);
        }
    }

    public void addMovement(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture discards the previous tracker and velocity, so old movement does not
            // leak into this fling.
            reset();
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Units of 1000 give pixels per second; only the Y velocity is kept.
            mVelocityTracker.computeCurrentVelocity(1000);
            mCurrentVelocity = mVelocityTracker.getYVelocity();
        }
    }

    public void animateToFinalPosition(float position) {
        for (SpringAnimation spring : mAnimations) {
            spring.setStartVelocity(mCurrentVelocity);
            spring.animateToFinalPosition(position);
        }
        // Clearing after the start means a later call without a new gesture starts the springs
        // with zero velocity.
        reset();
    }

    public void skipToEnd() {
        for (SpringAnimation spring : mAnimations) {
            if (spring.isRunning() && spring.canSkipToEnd()) {
                spring.skipToEnd();
            }
        }
    }

    public void reset() {
        if (mVelocityTracker != null) {
            // A recycled tracker must not be used again, so it is nulled; the next addMovement
            // obtains a new one.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mCurrentVelocity = 0;
    }
}
