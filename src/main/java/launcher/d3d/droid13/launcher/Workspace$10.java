/*
 * In mode 0, target is a Workspace and onComplete is a Runnable. In any other mode, target is a
 * LauncherStateTransitionAnimation and onComplete is its transition callbacks. Building an
 * instance with the wrong pairing throws ClassCastException at the end of the animation.
 */
package launcher.d3d.droid13.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Shared listener: mode 0 ends the empty-screen removal, any other mode ends a state transition.
final class Workspace$10 extends AnimatorListenerAdapter {
    public final int mode;
    final Object target;
	final Object onComplete;
	public Workspace$10(int mode, Object target, Object onComplete) {
		 this.mode = mode;
		 this.target = target;
		 this.onComplete = onComplete;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
        case 0:
            // The pending empty-screen removal runs before the caller's runnable. Either one may
            // be null and is then skipped.
            Runnable mRemoveEmptyScreenRunnable = ((Workspace) target).mRemoveEmptyScreenRunnable;
            if (mRemoveEmptyScreenRunnable != null)
                mRemoveEmptyScreenRunnable.run();
            Runnable runnable = ((Runnable) onComplete);
            if (runnable != null) {
                runnable.run();
            }
            return;
        // The finished animation is cleared before the callback fires, so the callback sees no
        // animation in progress.
        default:
            ((LauncherStateTransitionAnimation) target).mCurrentAnimation = null;
            ((LauncherStateTransitionAnimation$PrivateTransitionCallbacks) onComplete).onTransitionComplete();
            return;
        }
    }
}
