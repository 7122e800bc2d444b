/*
 * Listener whose start and end callbacks only pass through to AnimatorListenerAdapter, so
 * attaching it changes nothing about an animation.
 */
package launcher.d3d.droid13.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class Folder$28 extends AnimatorListenerAdapter {

    public Folder$28() {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
