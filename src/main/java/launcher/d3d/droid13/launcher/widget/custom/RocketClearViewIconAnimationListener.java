/*
 * An Animation.AnimationListener whose start and repeat callbacks do nothing; only onAnimationEnd
 * has a body.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.view.animation.Animation;

class RocketClearViewIconAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(final Animation animation) {
        throw null;
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    	
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    	
    }
}
