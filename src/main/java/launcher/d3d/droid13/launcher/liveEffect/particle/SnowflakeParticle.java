/*
 * Moves a flake from the top edge to below the bottom along a cubic Bezier path. The resets fill
 * mStart and mEnd, and the X reset also randomizes both control points in place and passes them to
 * mBezierInterpolator. updatePosition then evaluates that curve instead of interpolating x and y
 * separately. Recycling is by position, below -yMax or beyond ±xMax, not by time.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.BezierInterpolator;
import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class SnowflakeParticle extends Particle {
    private PointF mEnd;
    private PointF mStart;

    public SnowflakeParticle(int[] iArr, int[] iArr2, int[] iArr3) {
        super(iArr, iArr2, iArr3);
    }

    /**
     * Built from mControl1 and mControl2, and refreshed through resetControlPoint whenever the X
     * reset changes them.
     */
    private BezierInterpolator mBezierInterpolator;
    private PointF mControl1;
    private PointF mControl2;

    @Override
    public final void resetStartEndX() {
        startX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax;
        endX = startX + (LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax);
        mStart.x = startX;
        mEnd.x = endX;
        mControl1.x = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax;
        mControl1.y = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * yMax;
        mControl2.x = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax;
        mControl2.y = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * yMax;
        mBezierInterpolator.resetControlPoint(mControl1, mControl2);
    }

    @Override
    public final void init() {
        super.init();
        mStart = new PointF();
        mEnd = new PointF();
        // The default control points sit at opposite corners; each X reset overwrites them.
        mControl1 = new PointF(-xMax, yMax);
        mControl2 = new PointF(xMax, -yMax);
    }

    @Override
    public final void initInterpolator() {
        mXInterpolator = new DecelerateInterpolator();
        mYInterpolator = new LinearInterpolator();
        mZInterpolator = mYInterpolator;
        mScaleInterpolator = mYInterpolator;
        mAngleInterpolator = mYInterpolator;
        mBezierInterpolator = new BezierInterpolator(mControl1, mControl2);
        mAlphaInterpolator = new TrapezoidInterpolator(1.0f / 12, 1.0f);
    }

    @Override
    public final void initMaxMinActiveTime() {
        minActiveTime = 6000;
        maxActiveTime = 12000;
    }

    @Override
    public final boolean needReset() {
        return y < -yMax || Math.abs(x) > xMax;
    }

    @Override
    public final void resetStartEndAngle() {
        startAngle = 0.0f;
        endAngle = mRandom.nextFloat() * 720.0f;
    }

    @Override
    public final void resetStartEndScale() {
        endScale = 1.0f;
        startScale = 1.0f;
    }

    @Override
    public final void resetStartEndY() {
        startY = yMax;
        // The end lies below -yMax by twice the texture height, converted to the same units:
        // textureHeight 50, height 1000 and yMax 1 give -1.1. The path therefore carries the flake
        // past -yMax, where needReset recycles it.
        endY = -startY - (2.0f * getTextureHeight() / height * yMax);
        mStart.y = startY;
        mEnd.y = endY;
    }

    @Override
    public final void resetStartEndZ() {
        startZ = getRandomValue(0, zMax * 0.8f);
        endZ = startZ;
    }

    @Override
    public final void updateAlpha() {
        alpha = mAlphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public final void updatePosition() {
        PointF point = mBezierInterpolator.evaluate(currentProgress, mStart, mEnd);
        x = point.x;
        y = point.y;
        // Depth still comes from startZ and endZ, which are equal, so z stays fixed.
        if (mZInterpolator != null) {
            float fraction = mZInterpolator.getInterpolation(currentProgress);
            z = Particle.lerp(startZ, endZ, fraction);
        }
    }
}
