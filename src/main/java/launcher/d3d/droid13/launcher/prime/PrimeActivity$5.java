/*
 * Sweeps a highlight view across the purchase button. Each run makes it visible and animates its
 * translationX over 2000 ms with acceleration and deceleration. It then reposts itself on the
 * highlight view every 4000 ms, stopping once the activity is finishing.
 */
package launcher.d3d.droid13.launcher.prime;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import launcher.d3d.droid13.launcher.LauncherAnimUtils;

final class PrimeActivity$5 implements Runnable {
    final PrimeActivity activity;
    final View highLight;

    public PrimeActivity$5(PrimeActivity activity, View view) {
        this.activity = activity;
        this.highLight = view;
    }

    @Override
    public final void run() {
        PrimeActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        this.highLight.setVisibility(View.VISIBLE);
        int right = PrimeActivity.getGotoGP(activity).getMeasuredWidth();
        int width = this.highLight.getMeasuredWidth();
        float[] values = new float[2];
        // Starting at minus its own width puts the highlight just left of its laid-out spot. With
        // a 100 px highlight and a 600 px button it travels from -100 to 600.
        values[0] = -width;
        values[1] = right;
        ObjectAnimator obj = LauncherAnimUtils.ofFloat(this.highLight, View.TRANSLATION_X, values);
        obj.setDuration(2000);
        obj.setInterpolator(new AccelerateDecelerateInterpolator());
        obj.start();
        this.highLight.postDelayed(this, 4000);
    }
}
