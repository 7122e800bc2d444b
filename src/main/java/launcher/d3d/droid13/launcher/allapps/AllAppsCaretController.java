/*
 * Turns the drawer's open progress and the drag velocity into the caret's tilt. At either end it
 * animates to a fixed pointing state. Mid-drag it sets the tilt straight from velocity, or
 * animates to neutral until the speed first passes the peak. onDragStart must run for each new
 * drag to reset that latch.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.animation.ObjectAnimator;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.pageindicators.CaretDrawable;

/**
 * Points the caret of the drawer handle: up while the drawer is closed, down while it is open,
 * and with the finger's direction while it is dragged.
 */
public class AllAppsCaretController {
    private static final float PEAK_VELOCITY = 0.7f;
    private static final long CARET_TRANSITION_DURATION = 200;

    private final Launcher mLauncher;
    private final CaretDrawable mCaretDrawable;
    private final ObjectAnimator mCaretAnimator;
    private float mLastCaretProgress;
    private boolean mThresholdCrossed;

    public AllAppsCaretController(CaretDrawable caret, Launcher launcher) {
        mLauncher = launcher;
        mCaretDrawable = caret;
        // The animator is built with no real target; animateCaretToProgress sets the end value
        // before each start.
        mCaretAnimator = ObjectAnimator.ofFloat(mCaretDrawable, "caretProgress", 0);
        mCaretAnimator.setDuration(CARET_TRANSITION_DURATION);
    }

    /** containerProgress: 0 with the drawer open, 1 with it closed. */
    public void updateCaret(float containerProgress, float velocity, boolean dragging) {
        if (containerProgress <= 1e-5f) {
            animateCaretToProgress(CaretDrawable.PROGRESS_CARET_POINTING_DOWN);
        } else if (containerProgress >= 1f - 1e-5f) {
            animateCaretToProgress(CaretDrawable.PROGRESS_CARET_POINTING_UP);
        } else if (dragging) {
            // Once the speed has passed the peak, mThresholdCrossed keeps direct tracking on for
            // the rest of the drag, even if the finger slows down.
            if (Math.abs(velocity) > PEAK_VELOCITY || mThresholdCrossed) {
                mThresholdCrossed = true;
                // PEAK_VELOCITY maps to full tilt, and the result is clamped to [-1, 1]. For
                // example, 0.35 gives 0.5 and -1.4 gives -1.
                float progress = Math.max(-1f, Math.min(1f, velocity / PEAK_VELOCITY));
                mCaretDrawable.setCaretProgress(progress);
                mLastCaretProgress = progress;
            } else {
                animateCaretToProgress(CaretDrawable.PROGRESS_CARET_NEUTRAL);
            }
        }
    }

    private void animateCaretToProgress(float progress) {
        // The same target as last time returns early, so repeated calls at an end state do not
        // restart the animation.
        if (Float.compare(mLastCaretProgress, progress) == 0) {
            return;
        }
        if (mCaretAnimator.isRunning()) {
            mCaretAnimator.cancel();
        }
        mLastCaretProgress = progress;
        mCaretAnimator.setFloatValues(progress);
        mCaretAnimator.start();
    }

    public CaretDrawable getmCaretDrawable() {
        return mCaretDrawable;
    }

    public void onDragStart() {
        mThresholdCrossed = false;
    }
}
