/*
 * Spawns particles at or beyond the edges of the field and moves them straight in to the origin
 * while they shrink to zero. resetStartEndX picks a spawn mode and stores it in flag, which
 * resetStartEndY reads, so X must be reset before Y. resetStartEndAngle reads both start
 * coordinates, so it must run after them.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class ShowerParticle extends Particle {
    private float maxAlpha;
    /**
     * Spawn mode: true spreads startX across the width and puts startY past the top or bottom,
     * false pins startX to -xMax or xMax.
     */
    private boolean flag;

    public ShowerParticle(int[] iArr, int[] iArr2, int[] iArr3) {
        super(iArr, iArr2, iArr3);
    }

    @Override
    public final void resetAlpha() {
        maxAlpha = LayoutRegistry.nextFloatScaledPlus(mRandom, 0.7f, 0.3f);
    }

    @Override
    public final void resetStartEndScale() {
        startScale = LayoutRegistry.nextFloatScaledPlus(mRandom, 0.4f, 1.0f);
        endScale = 0.0f;
    }

    @Override
    public final void resetStartEndX() {
        flag = mRandom.nextBoolean();
        if (flag) {
            startX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax;
        } else {
            startX = mRandom.nextBoolean() ? -xMax : xMax;
        }
        endX = 0.0f;
    }

    @Override
    public final void resetStartEndY() {
        if (flag) {
            // Magnitude runs from xMax up to 3·xMax (nextFloat 0.5 with xMax 1 gives 2), then the
            // sign is flipped at random.
            startY = xMax + (mRandom.nextFloat() * 2.0f * xMax);
            startY = mRandom.nextBoolean() ? -startY : startY;
        } else {
            startY = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * yMax;
        }
        endY = 0.0f;
    }

    @Override
    public final void initInterpolator() {
        LinearInterpolator interpolator = new LinearInterpolator();
        mXInterpolator = interpolator;
        mYInterpolator = interpolator;
        mScaleInterpolator = interpolator;
        mAngleInterpolator = interpolator;
        mAlphaInterpolator = new TrapezoidInterpolator(0.0f, 0.75f);
    }

    @Override
    public final void initMaxMinActiveTime() {
        minActiveTime = 500;
        maxActiveTime = 2500;
    }

    @Override
    public final boolean needReset() {
        // The cycle ends when its life runs out or when the scale reaches zero, which endScale 0
        // heads toward.
        return currentActiveTime > activeTime || scale <= 0.0f;
    }

    @Override
    public final void resetStartEndAngle() {
        // Angle is atan(|x|/|y|) in degrees, corrected by quadrant and then negated: start (1, -1)
        // gives 45, then 135, stored as -135. A near-zero startY keeps it at 0, which avoids
        // dividing by zero.
        this.startAngle = 0.0f;
        if (Math.abs(this.startY) > 1e-06) {
            this.startAngle = (float) (Math.atan(Math.abs(this.startX) / Math.abs(this.startY)) * 180.0d / Math.PI);
            if (startY < 0 && startX > 0) {
                this.startAngle = 180 - this.startAngle;
            } else if (startY < 0 && startX < 0) {
                this.startAngle += 180;
            } else if (startY > 0 && startX < 0) {
                this.startAngle = 360 - this.startAngle;
            }
        }
        // Start and end angles are equal, so the sprite never spins.
        this.endAngle = this.startAngle;
        this.startAngle = -this.startAngle;
        this.endAngle = -this.endAngle;
    }

    @Override
    public final void updateAlpha() {
        alpha = maxAlpha * mAlphaInterpolator.getInterpolation(currentProgress);
    }
}
