/*
 * Update listener for the scroll step that moves the background up as the value runs from 0 to
 * -120 dp. The finger follows only while the value is still above fingerScrollDis (-45 dp), then
 * stays at its last position.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.ValueAnimator;

final class GuideEnableNotificationAccessView$1 implements ValueAnimator.AnimatorUpdateListener {
    final GuideEnableNotificationAccessView outer;
    final float fingerScrollDis;

    public GuideEnableNotificationAccessView$1(GuideEnableNotificationAccessView view, float f) {
        outer = view;
        fingerScrollDis = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        GuideEnableNotificationAccessView view = outer;
        GuideEnableNotificationAccessView.getIvBackground(view).setTranslationY(floatValue);
        // Values are negative, so this holds for the first 45 dp. At density 2, a value of -60 px
        // moves the finger while -150 px does not, since the threshold is -90 px.
        if (floatValue > fingerScrollDis) {
            GuideEnableNotificationAccessView.getIvFinger(view).setTranslationY(floatValue);
        }
    }
}
