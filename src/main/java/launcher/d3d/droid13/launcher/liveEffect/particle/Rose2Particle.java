/*
 * Drives rose petal particles with behaviour chosen by variant: 0 has its own branches, and other
 * values share the defaults, with some hooks naming 1 explicitly. Variant 0 enters from left of x
 * = 0 and beyond yMax, turns between two random angles, keeps scale 1 and fades with its alpha
 * interpolator. Variant 1 takes random X and Y endpoints from its own hooks and never rotates; its
 * bound is refreshed on every move. Reset hooks choose the endpoints, and update hooks move
 * between them with the interpolators set in initInterpolator.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.theme.support.StringMathUtils;

import android.view.animation.AccelerateInterpolator;

import shortcut.LayoutRegistry;

public final class Rose2Particle extends Particle {
    /**
     * Set once in the constructor and read by every hook's switch.
     */
    public final int variant;

    public Rose2Particle(int[] textureWidth, int[] textureHeight, int[] textureId, int type) {
        super(textureWidth, textureHeight, textureId);
        this.variant = type;
    }

    private final void resetStartEndAngleLegacy() {
    }

    private final void resetStartEndScaleLegacy() {
    }

    private final void updateScaleLegacy() {
    }

    @Override
    public final void initInterpolator() {
        switch (this.variant) {
            case 0:
                // Variant 0 shares one accelerating interpolator across x, y, z and scale, so all
                // four ease in together while angle turns linearly.
                AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0f);
                this.mXInterpolator = accelerateInterpolator;
                this.mYInterpolator = accelerateInterpolator;
                this.mZInterpolator = accelerateInterpolator;
                this.mScaleInterpolator = accelerateInterpolator;
                android.view.animation.LinearInterpolator linearInterpolator = new android.view.animation.LinearInterpolator();
                this.mAlphaInterpolator = new launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator(0.0f, 0.9f);
                this.mAngleInterpolator = linearInterpolator;
                return;
            default:
                // Non-zero variants set no z interpolator here.
                android.view.animation.LinearInterpolator linearInterpolator2 = new android.view.animation.LinearInterpolator();
                this.mXInterpolator = linearInterpolator2;
                this.mYInterpolator = linearInterpolator2;
                this.mAngleInterpolator = linearInterpolator2;
                this.mScaleInterpolator = linearInterpolator2;
                this.mAlphaInterpolator = new launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator(0.125f, 0.75f);
                return;
        }
    }

    @Override
    public final void initMaxMinActiveTime() {
        // Variant 0 recycles within 3000 to 8000; the others live twice as long, 8000 to 16000.
        switch (this.variant) {
            case 0:
                this.maxActiveTime = 8000;
                this.minActiveTime = 3000;
                return;
            default:
                this.minActiveTime = 8000;
                this.maxActiveTime = 16000;
                return;
        }
    }

    @Override
    public final boolean needReset() {
        // Both branches reset only once currentActiveTime is strictly past activeTime.
        switch (this.variant) {
            case 0:
                return this.currentActiveTime > this.activeTime;
            default:
                return this.currentActiveTime > this.activeTime;
        }
    }

    @Override
    public final void resetStartEndAngle() {
        switch (this.variant) {
            case 0:
                // Start and end are drawn independently within one turn either way, so a petal can
                // sweep up to 720 degrees, from -360 to 360. Other variants keep their previous
                // angles.
                this.startAngle = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(-360.0f, 360.0f);
                this.endAngle = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(-360.0f, 360.0f);
                return;
            default:
                return;
        }
    }

    @Override
    public void resetStartEndPosition() {
        switch (this.variant) {
            // With xMax = yMax = 1, variant 0 starts at x in -1.5 to -0.4 and y in 1.2 to 1.3, and
            // ends at x in -0.5 to 0 and y in 0 to 0.6.
            case 0:
                float f = this.xMax;
                this.startX = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue((-f) * 1.5f, (-f) * 0.4f);
                this.endX = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue((-this.xMax) * 0.5f, 0.0f);
                float f2 = this.yMax;
                this.startY = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(1.2f * f2, f2 * 1.3f);
                this.endY = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(0.0f, this.yMax * 0.6f);
                return;
            default:
                super.resetStartEndPosition();
                return;
        }
    }

    @Override
    public void resetStartEndScale() {
        // Variant 1 keeps its start and end scale, and updateScale never writes scale for it, so
        // its scale stays as the base left it.
        switch (this.variant) {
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
                // Each random factor is scaled by seven eighths of xMax; with xMax 1, a factor of
                // 1 gives 0.875. Start and end are drawn independently.
                this.startX = (LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax * 7.0f) / 8.0f;
                this.endX = (LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax * 7.0f) / 8.0f;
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
                // Order matters: startY is computed from the current startX, so resetStartEndX
                // must already have run this cycle, and endY is then derived from startY.
                float f = this.startX;
                float scaleDivideAdd = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), this.yMax, 2.0f, f);
                this.startY = scaleDivideAdd;
                this.endY = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), this.yMax, 2.0f, scaleDivideAdd);
                return;
            default:
                super.resetStartEndY();
                return;
        }
    }

    @Override
    public final void updateAlpha() {
        // Both branches read mAlphaInterpolator, which initInterpolator sets for every variant.
        switch (this.variant) {
            case 0:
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
    public void updatePosition() {
        switch (this.variant) {
            case 1:
                super.updatePosition();
                getBound(this.mBound, this.x, this.y);
                return;
            default:
                super.updatePosition();
                return;
        }
    }

    @Override
    public final void updateScale() {
        // Only variant 0 fixes scale at 1; other variants leave scale untouched.
        switch (this.variant) {
            case 0:
                this.scale = 1.0f;
                return;
            default:
                return;
        }
    }
}
