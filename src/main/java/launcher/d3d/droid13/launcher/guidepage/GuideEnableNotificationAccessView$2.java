/*
 * Update listener for the finger-move step. The value runs from 0 to 15 dp and is added to the -45
 * dp offset, so the finger moves diagonally down and right. At density 2, a value of 30 px gives Y
 * = -60 and X = 30.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.ValueAnimator;

final class GuideEnableNotificationAccessView$2 implements ValueAnimator.AnimatorUpdateListener {
    final GuideEnableNotificationAccessView outer;
    final float fingerScrollDis;

    public GuideEnableNotificationAccessView$2(GuideEnableNotificationAccessView view, float f) {
        outer = view;
        fingerScrollDis = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        GuideEnableNotificationAccessView view = outer;
        GuideEnableNotificationAccessView.getIvFinger(view).setTranslationY(fingerScrollDis + floatValue);
        GuideEnableNotificationAccessView.getIvFinger(view).setTranslationX(floatValue);
    }
}
