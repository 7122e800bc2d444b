/*
 * Drives the dot slide after a marker is added or removed: each frame moves every dot linearly
 * between its recorded oldX and newX by the animated fraction, then redraws the indicator.
 */
package launcher.d3d.droid13.launcher.pageindicators;

import android.animation.ValueAnimator;

import java.util.Iterator;

final class PageIndicatorDots3$3 implements ValueAnimator.AnimatorUpdateListener {
    final PageIndicatorDots3 indicator;

    public PageIndicatorDots3$3(PageIndicatorDots3 indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float f = (Float) animator.getAnimatedValue();
        PageIndicatorDots3 paramInnerPageIndicatorDots = indicator;
        Iterator iterator = PageIndicatorDots3.getDots(paramInnerPageIndicatorDots).iterator();
        while (iterator.hasNext()) {
            PageIndicatorDots3$Dot dot = (PageIndicatorDots3$Dot) iterator.next();
            // Example: at f = 0.25 with oldX 10 and newX 30, x becomes 0.75 × 10 + 0.25 × 30 = 15.
            dot.x = ((1.0F - f) * dot.oldX + f * dot.newX);
        }
        paramInnerPageIndicatorDots.invalidate();
    }
}
