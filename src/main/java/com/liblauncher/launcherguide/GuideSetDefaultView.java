/*
 * Builds the hand's pointing move once, in the constructor, as a sequence that lifts the view and
 * lowers it back over 700 ms in total. When the sequence ends, it posts the next start after a 400
 * ms pause, as long as remainingRepeats is above zero and the view is still attached. Detaching
 * zeroes the count and cancels the set, so the chain stops.
 */
package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.store.DispatchRunnable2;
import guide.GuideHolder;

/**
 * The guide's hand: it points (moves up and back) remainingRepeats more times, a short pause
 * between moves (DispatchRunnable2's default kind starts the next one).
 */
public class GuideSetDefaultView extends ImageView {
    public static final long PAUSE_MS = 400L;
    public AnimatorSet animatorSet;
    public int remainingRepeats = 3;

    public GuideSetDefaultView(Context context) {
        this(context, null);
    }

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 24 dp converted to pixels; at a density of 2.0 the hand rises 48 px.
        float distance = 24 * context.getResources().getDisplayMetrics().density;
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(
                ObjectAnimator.ofFloat(this, "translationY", 0f, -distance).setDuration(350L),
                ObjectAnimator.ofFloat(this, "translationY", -distance, 0f).setDuration(350L));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The attachment check stops the chain once the view has left its window, even if
                // repeats remain.
                if (remainingRepeats > 0 && isAttachedToWindow()) {
                    postDelayed(new DispatchRunnable2(new GuideHolder(GuideSetDefaultView.this), -1), PAUSE_MS);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The count is zeroed before cancel because cancelling a running set also calls
        // onAnimationEnd; with the count at zero, that call posts no further step.
        remainingRepeats = 0;
        animatorSet.cancel();
    }
}
