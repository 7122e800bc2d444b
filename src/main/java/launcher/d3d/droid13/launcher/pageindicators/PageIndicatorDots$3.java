package launcher.d3d.droid13.launcher.pageindicators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Mode 1: when the fade-in of the selected dot stops, the dot ends fully opaque. */
final class PageIndicatorDots$3 extends AnimatorListenerAdapter {
    final PageIndicatorDots3 indicator;
    public final int mode;

    public PageIndicatorDots$3(PageIndicatorDots3 indicator, int mode) {
        this.indicator = indicator;
        this.mode = mode;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 1) {
            PageIndicatorDots3.setAnimatedAlpha(indicator, 255);
            indicator.invalidate();
        }
    }
}
