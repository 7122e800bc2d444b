/*
 * Particle whose motion depends on type. Type 0 moves from beyond the left edge and high up toward
 * the middle on an accelerating curve, spinning and drawn at scale 1. Other types move linearly
 * between random points at scale 1.5, and type 1 never rotates. Some switches test 0 against
 * default and others test 1, so a type other than 0 or 1 gets the linear interpolators and the
 * shorter lifetime but the inherited scale, X, Y and Z resets.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;
import app.theme.support.StringMathUtils;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class Peach2Particle extends Particle {
    public final int type;

    @Override
    protected final void initInterpolator() {
        TimeInterpolator linearInterpolator;
        // Type 0 shares one AccelerateInterpolator(2) across x, y, z and scale but rotates
        // linearly; other types use one LinearInterpolator for everything except alpha.
        switch (this.type) {
            case 0:
                linearInterpolator = new AccelerateInterpolator(2.0f);
                this.mXInterpolator = linearInterpolator;
                this.mYInterpolator = linearInterpolator;
                this.mZInterpolator = linearInterpolator;
                this.mScaleInterpolator = linearInterpolator;
                this.mAlphaInterpolator = new TrapezoidInterpolator(0.0f, 0.9f);
                this.mAngleInterpolator = new LinearInterpolator();
                return;
            default:
                linearInterpolator = new LinearInterpolator();
                this.mXInterpolator = linearInterpolator;
                this.mYInterpolator = linearInterpolator;
                this.mZInterpolator = linearInterpolator;
                this.mScaleInterpolator = linearInterpolator;
                this.mAngleInterpolator = linearInterpolator;
                this.mAlphaInterpolator = new TrapezoidInterpolator(0.125f);
                return;
        }
    }

    @Override
    protected final void initMaxMinActiveTime() {
        // Lifetime bounds are 4000 to 10000 for type 0 and 4000 to 8000 for all other types.
        switch (this.type) {
            case 0:
                this.maxActiveTime = 10000;
                this.minActiveTime = 4000;
                return;
            default:
                this.minActiveTime = 4000;
                this.maxActiveTime = 8000;
                return;
        }
    }

    @Override
    protected final boolean needReset() {
        // Resets once the elapsed active time passes the chosen activeTime; both branches do the
        // same test.
        boolean z = true;
        switch (this.type) {
            case 0:
                if (this.currentActiveTime > this.activeTime) {
                    return z;
                }
                return false;
            default:
                if (this.currentActiveTime > this.activeTime) {
                    return z;
                }
                return false;
        }
    }

    @Override
    protected final void resetStartEndAngle() {
        switch (this.type) {
            case 0:
                this.startAngle = 0.0f;
                // Type 0 spins up to five full turns: nextFloat in [0, 1) times 360 times 5 gives
                // an end angle in [0, 1800). Other types leave both angles unchanged.
                this.endAngle = (mRandom.nextFloat() * 360.0f) * 5.0f;
                return;
            default:
                return;
        }
    }

    @Override
    protected final void resetStartEndPosition() {
        switch (this.type) {
            case 0:
                // Type 0 sets all four coordinates directly; xMax 100 and yMax 200 give x bounds
                // -130..-100 moving to -50..0, and y bounds 140..240 moving to 0..120.
                this.startX = getRandomValue((-this.xMax) * 1.3f, -this.xMax);
                this.endX = getRandomValue((-this.xMax) * 0.5f, 0.0f);
                this.startY = getRandomValue(this.yMax * 0.7f, this.yMax * 1.2f);
                this.endY = getRandomValue(0.0f, this.yMax * 0.6f);
                return;
            default:
                super.resetStartEndPosition();
                return;
        }
    }

    @Override
    protected final void resetStartEndScale() {
        switch (this.type) {
            // Type 1 keeps its previous start and end scale; updateScale replaces the scale
            // anyway.
            case 1:
                return;
            default:
                super.resetStartEndScale();
                return;
        }
    }

    @Override
    protected final void resetStartEndX() {
        switch (this.type) {
            case 1:
                this.startX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
                // endX comes from a second random factor combined with xMax, 2 and startX, so the
                // end stays tied to the start.
                this.endX = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), this.xMax, 2.0f, this.startX);
                return;
            default:
                super.resetStartEndX();
                return;
        }
    }

    @Override
    protected final void resetStartEndY() {
        switch (this.type) {
            case 1:
                this.startY = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.yMax;
                // The y endpoints follow the same pattern as x, using yMax and startY.
                this.endY = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), this.yMax, 2.0f, this.startY);
                return;
            default:
                super.resetStartEndY();
                return;
        }
    }

    @Override
    protected final void resetStartEndZ() {
        switch (this.type) {
            case 1:
                // Type 1 depth is fixed for the flight, between 0 and 0.8·zMax.
                this.startZ = getRandomValue(0.0f, 0.8f * this.zMax);
                this.endZ = this.startZ;
                return;
            default:
                super.resetStartEndZ();
                return;
        }
    }

    @Override
    protected final void updateAlpha() {
        switch (this.type) {
            case 0:
                this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
                return;
            default:
                this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
                return;
        }
    }

    @Override
    protected final void updateAngle() {
        switch (this.type) {
            case 1:
                // Type 1 never rotates, whatever the angle fields hold.
                this.angle = 0.0f;
                return;
            default:
                super.updateAngle();
                return;
        }
    }

    @Override
    protected final void updateScale() {
        // Scale is constant for each type and ignores startScale, endScale and mScaleInterpolator:
        // 1.0 for type 0 and 1.5 otherwise.
        switch (this.type) {
            case 0:
                this.scale = 1.0f;
                return;
            default:
                this.scale = 1.5f;
                return;
        }
    }

    /**
     * type selects the behaviour in every override; it is final and set only here.
     */
    public Peach2Particle(int[] peachWidth, int[] peachHeight, int[] pic, int type) {
        super(peachWidth, peachHeight, pic);
        this.type = type;
    }
}
