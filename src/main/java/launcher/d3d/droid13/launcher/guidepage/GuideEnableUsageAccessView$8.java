/*
 * On every animation frame, writes the animated float to both scale factors of the usage-access
 * guide activity's centre view.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.ValueAnimator;

/**
 * Scales the usage-access guide's card as it enters (mode 1).
 */
final class GuideEnableUsageAccessView$8 implements ValueAnimator.AnimatorUpdateListener {
    private final Object owner;
    private final int mode;

    GuideEnableUsageAccessView$8(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // This needs a float-valued animator. Using one value for both axes keeps the card's
        // proportions, so 0.8 shows it at 80% size around its pivot.
        float value = (float) animation.getAnimatedValue();
        GuideEnableUsageAccessActivity activity = (GuideEnableUsageAccessActivity) owner;
        GuideEnableUsageAccessActivity.getCenterView(activity).setScaleX(value);
        GuideEnableUsageAccessActivity.getCenterView(activity).setScaleY(value);
    }
}
