/*
 * An Animator.AnimatorListener whose cancel, start and repeat callbacks are empty, leaving
 * onAnimationEnd as the only callback with a body.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.animation.Animator;

class RocketClearViewIconAnimatorListener implements Animator.AnimatorListener {

    @Override
    public final void onAnimationCancel(final Animator animator) {
    	
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        throw null;
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    	
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    	
    }
}
