/*
 * Gives rain particles three behaviours, chosen by the variant passed to the constructor. Each
 * lifecycle hook switches on variant and then either sets fields itself or defers to the Particle
 * base. The reset hooks choose start and end values for position, angle, scale and alpha. The
 * update hooks then move between those values as currentProgress advances, using the interpolators
 * from initInterpolator. Variant 0 moves only along y, variant 2 slants in from beyond -xMax, and
 * variant 1 gets its endpoints from its own X, Y and Z hooks and is drawn at a fixed scale of 1.5.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.theme.support.StringMathUtils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;

public final class RainParticle extends Particle {
    /**
     * Set once in the constructor; 0 and 1 have their own branches, while 2 and every other value
     * share the default branches except where a case names 2 explicitly.
     */
    public final int variant;

    public RainParticle(int[] textureWidth, int[] textureHeight, int[] textureId, int type) {
        super(textureWidth, textureHeight, textureId);
        this.variant = type;
    }

    private final void resetStartEndAngleLegacy() {
    }

    private final void resetStartEndScaleLegacy() {
    }

    private final void updateAlphaLegacy() {
    }

    @Override
    public final void initInterpolator() {
        switch (this.variant) {
            case 0:
                // Variant 0 gets no alpha interpolator here because resetAlpha fixes its alpha per
                // cycle and updateAlpha never reads the interpolator for it.
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                this.mXInterpolator = linearInterpolator;
                // AccelerateInterpolator(2.0f) makes y speed up over the cycle, while x, z, scale
                // and angle advance evenly.
                this.mYInterpolator = new AccelerateInterpolator(2.0f);
                this.mZInterpolator = linearInterpolator;
                this.mScaleInterpolator = linearInterpolator;
                this.mAngleInterpolator = linearInterpolator;
                return;
            case 1:
                android.view.animation.LinearInterpolator linearInterpolator2 = new android.view.animation.LinearInterpolator();
                this.mXInterpolator = linearInterpolator2;
                this.mYInterpolator = linearInterpolator2;
                this.mZInterpolator = linearInterpolator2;
                this.mScaleInterpolator = linearInterpolator2;
                this.mAngleInterpolator = linearInterpolator2;
                this.mAlphaInterpolator = new launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator(0.125f);
                return;
            default:
                android.view.animation.LinearInterpolator linearInterpolator3 = new android.view.animation.LinearInterpolator();
                this.mAngleInterpolator = linearInterpolator3;
                // One accelerating instance drives x, y, z and scale, so all four ease in
                // together; only angle is linear.
                AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0f);
                this.mXInterpolator = accelerateInterpolator;
                this.mYInterpolator = accelerateInterpolator;
                this.mZInterpolator = accelerateInterpolator;
                this.mScaleInterpolator = accelerateInterpolator;
                this.mAlphaInterpolator = new launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator(0.0f, 0.9f);
                return;
        }
    }

    @Override
    public final void initMaxMinActiveTime() {
        // Variant 0 has the shortest window, so its drops recycle most often.
        switch (this.variant) {
            case 0:
                this.maxActiveTime = 5000;
                this.minActiveTime = 2000;
                return;
            case 1:
                this.minActiveTime = 4000;
                this.maxActiveTime = 8000;
                return;
            default:
                this.maxActiveTime = 10000;
                this.minActiveTime = 4000;
                return;
        }
    }

    @Override
    public final boolean needReset() {
        // Variant 0 resets as soon as currentActiveTime reaches activeTime; the others wait until
        // it is strictly greater.
        switch (this.variant) {
            case 0:
                return this.currentActiveTime >= this.activeTime;
            case 1:
                return this.currentActiveTime > this.activeTime;
            default:
                return this.currentActiveTime > this.activeTime;
        }
    }

    @Override
    public void resetAlpha() {
        // Only variant 0 rolls alpha, between the bounds 0.3 and 1.0, and keeps it for the whole
        // cycle; the other variants take alpha from their interpolator on every update.
        switch (this.variant) {
            case 0:
                this.alpha = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(0.3f, 1.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public final void resetStartEndAngle() {
        // Variant 0 never rotates; variant 1 leaves both angles as they were, and updateAngle pins
        // its angle to 0 anyway.
        switch (this.variant) {
            case 0:
                this.startAngle = 0.0f;
                this.endAngle = 0.0f;
                return;
            case 1:
                return;
            default:
                this.startAngle = 0.0f;
                // Nextfloat is scaled by 360 * 5 = 1800 degrees, so a draw of 0.5 gives an end
                // angle of 900.
                this.endAngle = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.mRandom.nextFloat() * 360.0f * 5.0f;
                return;
        }
    }

    @Override
    public void resetStartEndPosition() {
        // Only variants 0 and 2 pick positions here; variant 1 and any value above 2 use the base.
        switch (this.variant) {
            case 0:
                // X and Z get equal start and end values, so the drop keeps one column and depth
                // and moves only in y.
                float f = this.xMax;
                float randomValue = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(-f, f);
                this.startX = randomValue;
                this.endX = randomValue;
                float f2 = this.yMax;
                // With yMax = 1 the drop starts at 1.5, beyond yMax, and ends at -1.
                this.startY = f2 * 1.5f;
                this.endY = -f2;
                float randomValue2 = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(0.0f, this.zMax * 0.8f);
                this.startZ = randomValue2;
                this.endZ = randomValue2;
                return;
            case 2:
                // With xMax = yMax = 1, variant 2 starts at x in -1.3 to -1 and y in 0.7 to 1.2,
                // and ends at x in -0.5 to 0 and y in 0 to 0.6; z is left to other hooks.
                float f3 = this.xMax;
                this.startX = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue((-f3) * 1.3f, -f3);
                this.endX = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue((-this.xMax) * 0.5f, 0.0f);
                float f4 = this.yMax;
                this.startY = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(0.7f * f4, 1.2f * f4);
                this.endY = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(0.0f, this.yMax * 0.6f);
                return;
            default:
                super.resetStartEndPosition();
                return;
        }
    }

    @Override
    public void resetStartEndScale() {
        // Variant 1 keeps whatever start and end scale it had; updateScale fixes its scale at 1.5
        // regardless.
        switch (this.variant) {
            case 0:
                this.endScale = 1.0f;
                this.startScale = 1.0f;
                return;
            case 1:
                return;
            default:
                super.resetStartEndScale();
                return;
        }
    }

    @Override
    public void resetStartEndX() {
        switch (this.variant) {
            case 1:
                // The start is a LayoutRegistry random factor times xMax; the end comes from
                // StringMathUtils.scaleDivideAdd applied to a second factor, xMax, 2.0 and the
                // start, so the end depends on where the drop began.
                float start = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
                this.startX = start;
                this.endX = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), this.xMax, 2.0f, start);
                return;
            default:
                super.resetStartEndX();
                return;
        }
    }

    @Override
    public void resetStartEndY() {
        switch (this.variant) {
            case 1:
                // Same scheme as resetStartEndX, on the y axis with yMax.
                float start = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.yMax;
                this.startY = start;
                this.endY = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), this.yMax, 2.0f, start);
                return;
            default:
                super.resetStartEndY();
                return;
        }
    }

    @Override
    public void resetStartEndZ() {
        switch (this.variant) {
            case 1:
                // Variant 1 gets one depth between 0 and 0.8 * zMax as both start and end, so z
                // stays put for the cycle.
                float randomValue = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(0.0f, this.zMax * 0.8f);
                this.startZ = randomValue;
                this.endZ = randomValue;
                return;
            default:
                super.resetStartEndZ();
                return;
        }
    }

    @Override
    public final void updateAlpha() {
        // Variant 0 returns early so the per-cycle alpha from resetAlpha is kept.
        switch (this.variant) {
            case 0:
                return;
            case 1:
                this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
                return;
            default:
                this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
                return;
        }
    }

    @Override
    public void updateAngle() {
        switch (this.variant) {
            case 1:
                this.angle = 0.0f;
                return;
            default:
                super.updateAngle();
                return;
        }
    }

    @Override
    public void updateScale() {
        // Variant 1 is drawn at a constant 1.5 and variant 2 at 1.0, ignoring the scale
        // interpolator; variant 0 and values above 2 use the base.
        switch (this.variant) {
            case 1:
                this.scale = 1.5f;
                return;
            case 2:
                this.scale = 1.0f;
                return;
            default:
                super.updateScale();
                return;
        }
    }
}
