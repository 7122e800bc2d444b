/*
 * Keeps a view's visibility in step with its alpha during an animation. The view is made visible
 * when the animation starts. After each frame and at the end, it is hidden once alpha drops below
 * 0.01 and shown again once alpha rises above it.
 */
package launcher.d3d.droid13.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/** Hides a view that has faded out, so that it takes no touches. */
public class AlphaUpdateListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private static final float ALPHA_CUTOFF_THRESHOLD = 0.01f;
    private final View mView;
    private final boolean mAccessibilityEnabled;

    public AlphaUpdateListener(View v, boolean accessibilityEnabled) {
        mView = v;
        mAccessibilityEnabled = accessibilityEnabled;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator arg0) {
        updateVisibility(mView, mAccessibilityEnabled);
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        updateVisibility(mView, mAccessibilityEnabled);
    }

    @Override
    public void onAnimationStart(Animator arg0) {
        mView.setVisibility(View.VISIBLE);
    }

    public static void updateVisibility(View view, boolean accessibilityEnabled) {
        // With accessibility on, the view is hidden with GONE instead of INVISIBLE.
        int invisibleState = accessibilityEnabled ? View.GONE : View.INVISIBLE;
        // setVisibility is called only when the state would change. At alpha exactly 0.01 neither
        // branch runs, so the view keeps its current visibility.
        if (view.getAlpha() < ALPHA_CUTOFF_THRESHOLD && view.getVisibility() != invisibleState) {
            view.setVisibility(invisibleState);
        } else if (view.getAlpha() > ALPHA_CUTOFF_THRESHOLD && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
