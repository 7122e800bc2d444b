package launcher.d3d.droid13.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The start of a state change of the home screen: the drawer handle takes no taps until it ends (Launcher$56). */
final class Launcher$57 extends AnimatorListenerAdapter {
    final Launcher this$0;

    Launcher$57(Launcher launcher) {
        this.this$0 = launcher;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this$0.mHandler.post(new LauncherUiRunnable(this, 1));
    }
}
