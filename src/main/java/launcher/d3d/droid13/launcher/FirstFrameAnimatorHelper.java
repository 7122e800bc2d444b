package launcher.d3d.droid13.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Follows an animator until its first frame: the target's window is drawn again then, and the
 * helper lets go of the animator (Launcher$18 mode 1).
 */
public class FirstFrameAnimatorHelper implements ValueAnimator.AnimatorUpdateListener {
    private final View mTarget;

    public FirstFrameAnimatorHelper(ValueAnimator animator, View target) {
        mTarget = target;
        animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mTarget.getRootView().invalidate();
        mTarget.post(new Launcher$18(1, this, animation));
    }
}
