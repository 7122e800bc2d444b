package launcher.d3d.droid13.launcher;

import android.animation.AnimatorSet;

/** The running change between the home screen's states, and the launcher it plays on. */
public class LauncherStateTransitionAnimation {
    public final Launcher mLauncher;
    public AnimatorSet mCurrentAnimation;

    public LauncherStateTransitionAnimation(Launcher launcher) {
        this.mLauncher = launcher;
    }
}
