/*
 * Drives one step of the notification-access guide's animation on every frame. Mode 1 writes the
 * animated float to both scale factors of the guide activity's centre view. Any other mode writes
 * it to both translations of the demo's finger image.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.ValueAnimator;

/**
 * Animation steps of the guides by mode: 1 scales the notification guide's card, 2 moves the
 * notification demo's finger off the switch.
 */
final class GuideEnableUsageAccessView$5 implements ValueAnimator.AnimatorUpdateListener {
    private final Object owner;
    private final int mode;

    GuideEnableUsageAccessView$5(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values, as from ValueAnimator.ofFloat; any other value
        // type fails this cast.
        float value = (float) animation.getAnimatedValue();
        // Every mode other than 1 takes the finger branch, so owner must then be a
        // GuideEnableNotificationAccessView or the cast throws.
        if (mode == 1) {
            GuideEnableNotificationAccessActivity activity = (GuideEnableNotificationAccessActivity) owner;
            GuideEnableNotificationAccessActivity.getCenterView(activity).setScaleX(value);
            GuideEnableNotificationAccessActivity.getCenterView(activity).setScaleY(value);
        } else {
            GuideEnableNotificationAccessView view = (GuideEnableNotificationAccessView) owner;
            // The same value goes to X and Y, so the finger moves on a diagonal: animating 0 to 40
            // shifts it 40 px right and 40 px down.
            GuideEnableNotificationAccessView.getIvFinger(view).setTranslationX(value);
            GuideEnableNotificationAccessView.getIvFinger(view).setTranslationY(value);
        }
    }
}
