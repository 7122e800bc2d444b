/*
 * Update callback for the selected dot's fade-in: each frame stores the animator's integer value
 * as the indicator's alpha and invalidates so onDraw repaints with it.
 */
package launcher.d3d.droid13.launcher.pageindicators;

import android.animation.ValueAnimator;

final class PageIndicatorDots3$1 implements ValueAnimator.AnimatorUpdateListener {
    final PageIndicatorDots3 indicator;

    public PageIndicatorDots3$1(PageIndicatorDots3 indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Runs from 128 to 255, as configured in setActiveMarker.
        int alpha = (Integer) animator.getAnimatedValue();
        PageIndicatorDots3 paramInnerPageIndicatorDots = indicator;
        PageIndicatorDots3.setAnimatedAlpha(paramInnerPageIndicatorDots, alpha);
        paramInnerPageIndicatorDots.invalidate();
    }
}
