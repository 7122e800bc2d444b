/*
 * Drives a petal particle that moves on straight linear paths across the view, spins up to eight
 * turns about a random axis, fades by a trapezoid curve and keeps constant scale and depth.
 * resetStartEndX picks one of two path shapes and stores the choice in flag, which resetStartEndY
 * reads, so X must be reset before Y for the two to match.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class PetalParticle extends Particle {
    private boolean flag = false;

    public PetalParticle(int[] texHandle, int[] texIdExtra, int[] texKeysExtra) {
        super(texHandle, texIdExtra, texKeysExtra);
    }

    @Override
    public final void initInterpolator() {
        this.mXInterpolator = new LinearInterpolator();
        this.mYInterpolator = new LinearInterpolator();
        this.mZInterpolator = this.mXInterpolator;
        this.mScaleInterpolator = new LinearInterpolator();
        this.mAngleInterpolator = new LinearInterpolator();
        this.mAlphaInterpolator = new TrapezoidInterpolator(0.125f);
    }

    @Override
    public final void initMaxMinActiveTime() {
        this.minActiveTime = 8000;
        this.maxActiveTime = 16000;
    }

    @Override
    public final boolean needReset() {
        return this.currentActiveTime >= this.activeTime;
    }

    @Override
    public final void resetAxis() {
        this.axisX = mRandom.nextFloat();
        this.axisY = mRandom.nextFloat();
        this.axisZ = mRandom.nextFloat();
    }

    @Override
    public final void resetStartEndAngle() {
        this.startAngle = 0.0f;
        // Up to just under eight turns (2880).
        this.endAngle = mRandom.nextFloat() * 360.0f * 8.0f;
    }

    @Override
    public final void resetStartEndScale() {
    }

    @Override
    public final void resetStartEndX() {
        // flag true: from -xMax to +xMax, with startY in [0, yMax) and endY in (-yMax, 0]. flag
        // false: startX in (-xMax, 0] and endX in [0, xMax), running from +yMax to -yMax.
        this.flag = mRandom.nextBoolean();
        if (this.flag) {
            this.startX = -this.xMax;
        } else {
            this.startX = (-mRandom.nextFloat()) * this.xMax;
        }
        if (this.flag) {
            this.endX = this.xMax;
        } else {
            // The two negations cancel, so endX is a non-negative fraction of xMax.
            this.endX = (-mRandom.nextFloat()) * (-this.xMax);
        }
    }

    @Override
    public final void resetStartEndY() {
        if (this.flag) {
            this.startY = mRandom.nextFloat() * this.yMax;
        } else {
            this.startY = this.yMax;
        }
        if (this.flag) {
            this.endY = (-mRandom.nextFloat()) * this.yMax;
        } else {
            this.endY = -this.yMax;
        }
    }

    @Override
    public final void resetStartEndZ() {
        // endZ equals startZ, so depth stays constant over the flight.
        this.startZ = getRandomValue(0.0f, this.zMax * 0.8f);
        this.endZ = this.startZ;
    }

    @Override
    public final void updateAlpha() {
        this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
    }

    @Override
    public final void updateAngle() {
        super.updateAngle();
    }

    @Override
    public final void updateScale() {
        this.scale = 1.0f;
    }
}
