package launcher.d3d.droid13.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The end of a state change of the home screen: the drawer handle takes taps again. */
final class Launcher$56 extends AnimatorListenerAdapter {
    final Launcher this$0;

    Launcher$56(Launcher launcher) {
        this.this$0 = launcher;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this$0.mHandler.post(new LauncherRefreshRunnable(this, 0));
    }
}
