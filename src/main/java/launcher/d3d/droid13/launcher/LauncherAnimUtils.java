/*
 * Factory helpers for animators: an empty AnimatorSet, a target-less ValueAnimator over floats, or
 * an ObjectAnimator that drives a float Property of a view.
 */
package launcher.d3d.droid13.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;

/** Makes the animators of the home screen. */
public class LauncherAnimUtils {
    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }

    /**
     * Creates the animator and sets its values in two steps, which gives the same animator as
     * ValueAnimator.ofFloat(values).
     */
    public static ValueAnimator ofFloat(float... values) {
        ValueAnimator anim = new ValueAnimator();
        anim.setFloatValues(values);
        return anim;
    }

    public static ObjectAnimator ofFloat(View target, Property<View, Float> property, float... values) {
        return ObjectAnimator.ofFloat(target, property, values);
    }
}
