/*
 * Gives a trapezoid curve: it rises linearly from 0 to 1 over [0, factor1], holds 1, then falls
 * back to 0 over [factor2, 1].
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.view.animation.Interpolator;

public final class TrapezoidInterpolator implements Interpolator {
    private final float factor1;
    private final float factor2;

    public TrapezoidInterpolator(float factor) {

        // One factor is clamped to 0..0.5 and mirrored, e.g. 0.2 rises until 0.2 and falls from
        // 0.8.
        factor1 = Math.min(Math.max(factor, 0f), 0.5f);
        factor2 = 1f - factor1;
    }

    /**
     * @param factor1 must between 0 to 1
     * @param factor2 must between 0 to 1
     */
    public TrapezoidInterpolator(float factor1, float factor2) {
        // The two factors are ordered and clamped to 0..1, so arguments passed in either order
        // give the same curve.
        this.factor1 = Math.min(Math.max(Math.min(factor1, factor2), 0f), 1f);
        this.factor2 = Math.min(Math.max(Math.max(factor1, factor2), 0f), 1f);
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= factor1 && factor1 > 0) {
            return input * (1f / factor1);
        }
        if (input >= factor2 && factor2 < 1) {
            // The falling line is 1 at factor2 and 0 at 1, e.g. factor2 0.8 and input 0.9 give
            // -4.5 + 5 = 0.5.
            return input * (1f / (factor2 - 1f)) + (1f / (1f - factor2));
        }
        return 1f;
    }
}
