package launcher.d3d.droid13.launcher;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

/** Makes the animators of the home screen. */
public class LauncherAnimUtils {
    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    public static ValueAnimator ofFloat(float... values) {
        ValueAnimator anim = new ValueAnimator();
        anim.setFloatValues(values);
        return anim;
    }
}
