/*
 * Lifetime listener for the alpha animator held in the indicator's mCurrentAnimator: when that
 * animator ends or is cancelled, it strips the animator's listeners and clears the indicator's
 * reference.
 */
package launcher.d3d.droid13.launcher.pageindicators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PageIndicatorDots3$4 extends AnimatorListenerAdapter {
    final PageIndicatorDots3 indicator;

    public PageIndicatorDots3$4(PageIndicatorDots3 indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        PageIndicatorDots3 paramInnerPageIndicatorDots = indicator;
        // Reads the indicator's field rather than the animator argument, so it acts on whatever
        // animator is current at that moment.
        PageIndicatorDots3.getCurrentAnimator(paramInnerPageIndicatorDots).removeAllListeners();
        PageIndicatorDots3.clearCurrentAnimator(paramInnerPageIndicatorDots);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        PageIndicatorDots3 paramInnerPageIndicatorDots = indicator;
        PageIndicatorDots3.getCurrentAnimator(paramInnerPageIndicatorDots).removeAllListeners();
        PageIndicatorDots3.clearCurrentAnimator(paramInnerPageIndicatorDots);
    }
}
