/*
 * An Animation.AnimationListener whose end callback routes to the static
 * RocketClearViewIcon.startAnimation; its start and repeat callbacks do nothing.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.view.animation.Animation;

class RocketClearViewIconLaunchAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationEnd(final Animation animation) {
        RocketClearViewIcon.startAnimation((RocketClearViewIcon) null);
        throw null;
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    	
    }
}
