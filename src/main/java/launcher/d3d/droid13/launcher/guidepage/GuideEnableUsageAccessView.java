/*
 * Plays a looping finger tutorial: a background image scrolls up, then a finger image slides left,
 * presses twice with image swaps, slides right, presses again and moves away. onFinishInflate
 * builds one ValueAnimator per step and chains them all in a single AnimatorSet, so inflation must
 * finish before startAnim does anything. Each pass resets the views when it starts and schedules
 * the next pass one second after it ends. destroy cancels and nulls every animator, and after that
 * startAnim and any pending restart do nothing.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.sdk.mediation.R;

import launcher.d3d.droid13.launcher.Utilities;

public class GuideEnableUsageAccessView extends FrameLayout {

    private ImageView ivBackground;
    private ImageView ivFinger;
    private ImageView ivForeground;

    private AnimatorSet animatorSet;
    private ValueAnimator scrollAnim;
    private ValueAnimator fingerMoveAnim1;
    private ValueAnimator fingerMoveAnim2;
    private ValueAnimator fingerClickAnim1;
    private ValueAnimator fingerClickAnim2;
    private ValueAnimator fingerClickAnim3;
    private ValueAnimator fingerLeave;

    public GuideEnableUsageAccessView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideEnableUsageAccessView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ivBackground = findViewById(R.id.iv_background);
        ivFinger = findViewById(R.id.iv_finger);
        ivForeground = findViewById(R.id.iv_foreground);

        // Screen metrics come from the hosting Activity's window, so the view's context must be an
        // Activity or this cast throws.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // 滚动
        final float backgroundTranDis = Utilities.pxFromDp(90, metrics);
        // The finger moves up with the background only for the first 35dp. After that the listener
        // stops updating it, so it stays near -35dp while the background goes on to -90dp.
        final float fingerMinTranDis = Utilities.pxFromDp(35, metrics);
        scrollAnim = ValueAnimator.ofFloat(0, -backgroundTranDis);
        scrollAnim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            ivBackground.setTranslationY(value);
            if (-value < fingerMinTranDis) {
                ivFinger.setTranslationY(value);
            }
        });
        // Slides the finger 40dp to the left, starting from its layout position.
        float fingerTragDis = Utilities.pxFromDp(40, metrics);
        fingerMoveAnim1 = ValueAnimator.ofFloat(0, -fingerTragDis);
        fingerMoveAnim1.addUpdateListener(animation -> ivFinger.setTranslationX((float) animation.getAnimatedValue()));

        // Shrinking the finger to 90% looks like a press. The background image is swapped only
        // when the press ends.
        fingerClickAnim1 = ValueAnimator.ofFloat(1.0f, 0.9f);
        fingerClickAnim1.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            ivFinger.setScaleX(value);
            ivFinger.setScaleY(value);
        });
        fingerClickAnim1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivBackground.setImageResource(2131231356);
            }
        });

        // Restores the finger to full size, and then swaps the foreground image.
        fingerClickAnim2 = ValueAnimator.ofFloat(0.9f, 1.0f);
        fingerClickAnim2.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            ivFinger.setScaleX(value);
            ivFinger.setScaleY(value);
        });
        fingerClickAnim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivForeground.setImageResource(2131231353);
            }
        });

        // Starts at -40dp, where fingerMoveAnim1 left the finger, and ends at +14dp, so the finger
        // travels 54dp to the right.
        fingerMoveAnim2 = ValueAnimator.ofFloat(-fingerTragDis, Utilities.pxFromDp(14, metrics));
        fingerMoveAnim2.addUpdateListener(animation -> ivFinger.setTranslationX((float) animation.getAnimatedValue()));

        // Second press. When it ends, the foreground image changes again.
        fingerClickAnim3 = ValueAnimator.ofFloat(1.0f, 0.9f);
        fingerClickAnim3.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            ivFinger.setScaleX(value);
            ivFinger.setScaleY(value);
        });
        fingerClickAnim3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivForeground.setImageResource(2131231354);
            }
        });

        // Both translations go from 0 to 150 raw pixels, not dp. At its first frame the finger
        // therefore jumps back to its layout position and then moves diagonally down and to the
        // right.
        fingerLeave = ValueAnimator.ofFloat(0, 150f);
        fingerLeave.addUpdateListener(animation -> {
            ivFinger.setTranslationX((float) animation.getAnimatedValue());
            ivFinger.setTranslationY((float) animation.getAnimatedValue());
        });

        animatorSet = new AnimatorSet();
        // playSequentially starts each animator only when the one before it ends, so the image
        // swaps on end follow the order shown.
        animatorSet.playSequentially(scrollAnim, fingerMoveAnim1, fingerClickAnim1, fingerClickAnim2,
                fingerMoveAnim2, fingerClickAnim3, fingerLeave);
        // A set's duration is applied to each child, so each of the seven steps lasts 1000ms. One
        // pass takes about 7s, followed by the 1s pause before the restart.
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // reset the views at the start of every loop
                ivFinger.setTranslationX(0f);
                ivFinger.setTranslationY(0f);
                ivFinger.setScaleY(1f);
                ivFinger.setScaleX(1f);
                ivBackground.setTranslationY(0f);
                // These resets restore the starting images, so every pass begins from the same
                // frames whatever the last pass changed.
                ivBackground.setImageResource(2131231355);
                ivForeground.setImageResource(2131231352);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The restart goes through startAnim, so if destroy has nulled animatorSet in the
                // meantime the posted call does nothing.
                postDelayed(() -> startAnim(), 1000);
            }
        });
    }

    /**
     * Listeners are removed before each cancel, so cancelling the set does not fire onAnimationEnd
     * and schedule another pass. The fields are dereferenced without null checks, so this must run
     * after inflation and only once.
     */
    public final void destroy() {
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        animatorSet = null;
        scrollAnim.removeAllListeners();
        scrollAnim.cancel();
        scrollAnim = null;
        fingerMoveAnim1.removeAllUpdateListeners();
        fingerMoveAnim1.cancel();
        fingerMoveAnim1 = null;
        fingerMoveAnim2.removeAllUpdateListeners();
        fingerMoveAnim2.cancel();
        fingerMoveAnim2 = null;
        fingerClickAnim1.removeAllUpdateListeners();
        fingerClickAnim1.cancel();
        fingerClickAnim1 = null;
        fingerClickAnim2.removeAllUpdateListeners();
        fingerClickAnim2.cancel();
        fingerClickAnim2 = null;
        fingerClickAnim3.removeAllListeners();
        fingerClickAnim3.cancel();
        fingerClickAnim3 = null;
        fingerLeave.removeAllUpdateListeners();
        fingerLeave.cancel();
        fingerLeave = null;
    }

    /**
     * Does nothing before onFinishInflate has built the set or after destroy. Each start fires the
     * set's onAnimationStart reset.
     */
    public final void startAnim() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
