package launcher.d3d.droid13.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import launcher.d3d.droid13.launcher.blur.LauncherRootBlurView;

/** The blur over the home screen has faded out: it leaves the drag layer. */
final class Launcher$58 extends AnimatorListenerAdapter {
    final Launcher this$0;
    final LauncherRootBlurView blurView;

    Launcher$58(Launcher launcher, LauncherRootBlurView blurView) {
        this.this$0 = launcher;
        this.blurView = blurView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this$0.mHandler.post(new LauncherActionRunnable(2, this, blurView));
    }
}
