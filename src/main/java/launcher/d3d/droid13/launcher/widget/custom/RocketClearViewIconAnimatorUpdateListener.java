/*
 * A per-frame ValueAnimator callback that reads the animator's current interpolated fraction on
 * each update.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.animation.ValueAnimator;

class RocketClearViewIconAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        valueAnimator.getAnimatedFraction();
        throw null;
    }
}
