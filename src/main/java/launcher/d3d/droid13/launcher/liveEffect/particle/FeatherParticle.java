/*
 * Animates a particle that starts at y = yMax and moves toward negative y along a cubic Bezier
 * curve, with random horizontal start and end points and random control points chosen on each
 * reset. Position comes from the BezierInterpolator rather than the X and Y interpolators. Alpha
 * follows a trapezoid curve, rotation runs from 0 to a random end, scale stays 1 and depth stays
 * fixed for each flight. The PointF fields created in init are reused by every reset, which passes
 * the new control points to the interpolator with resetControlPoint.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.BezierInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class FeatherParticle extends Particle {
    private BezierInterpolator mBezierInterpolator;
    private PointF mControl1;
    private PointF mControl2;
    private PointF mEnd;
    private PointF mStart;

    @Override
    protected final void resetStartEndX() {
        // startX and endX begin at the same random offset scaled by xMax, then endX adds a second
        // offset; the Bezier endpoints and both control points are updated in place.
        this.endX = this.startX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
        this.endX += LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
        this.mStart.x = this.startX;
        this.mEnd.x = this.endX;
        this.mControl1.x = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
        this.mControl1.y = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.yMax;
        this.mControl2.x = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
        this.mControl2.y = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.yMax;
        this.mBezierInterpolator.resetControlPoint(this.mControl1, this.mControl2);
    }

    public FeatherParticle(int[] featherWidth, int[] featherHeight, int[] featherPic) {
        super(featherWidth, featherHeight, featherPic);
    }

    @Override
    protected final void init() {
        super.init();
        this.mStart = new PointF();
        this.mEnd = new PointF();
        // Initial control points sit at the opposite corners (-xMax, yMax) and (xMax, -yMax) until
        // the first reset replaces them.
        this.mControl1 = new PointF(-this.xMax, this.yMax);
        this.mControl2 = new PointF(this.xMax, -this.yMax);
    }

    @Override
    protected final void initInterpolator() {
        this.mXInterpolator = new DecelerateInterpolator();
        this.mZInterpolator = new LinearInterpolator();
        this.mYInterpolator = this.mZInterpolator;
        this.mScaleInterpolator = this.mYInterpolator;
        this.mAngleInterpolator = this.mScaleInterpolator;
        this.mBezierInterpolator = new BezierInterpolator(this.mControl1, this.mControl2);
        this.mAlphaInterpolator = new TrapezoidInterpolator(0.083333336f, 1.0f);
    }

    @Override
    protected final void initMaxMinActiveTime() {
        this.minActiveTime = 6000;
        this.maxActiveTime = 12000;
    }

    @Override
    protected final boolean needReset() {
        // Recycles the particle once it falls below -yMax or drifts sideways past ±xMax.
        if (this.y < (-this.yMax) || Math.abs(this.x) > this.xMax) {
            return true;
        }
        return false;
    }

    @Override
    protected final void resetStartEndAngle() {
        this.startAngle = 0.0f;
        // nextFloat is in [0, 1), so the end angle falls in [0, 720).
        this.endAngle = mRandom.nextFloat() * 720.0f;
    }

    @Override
    protected final void resetStartEndScale() {
        this.startScale = 1.0f;
        this.endScale = 1.0f;
    }

    @Override
    protected final void resetStartEndY() {
        this.startY = this.yMax;
        // The end point lies below -yMax by two texture heights scaled into y units: with yMax 1,
        // height 1000 and texture height 50, endY = -1 - 0.1 = -1.1, so the path crosses -yMax and
        // needReset fires.
        this.endY = -this.startY - ((getTextureHeight() * 2.0f) / this.height) * this.yMax;
        this.mStart.y = this.startY;
        this.mEnd.y = this.endY;
    }

    @Override
    protected final void resetStartEndZ() {
        // Depth is fixed for the flight and drawn between 0 and zMax/8.
        this.startZ = getRandomValue(0.0f, this.zMax / 8.0f);
        this.endZ = this.startZ;
    }

    @Override
    protected final void updateAlpha() {
        this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
    }

    @Override
    protected final void updatePosition() {
        // x and y follow the Bezier curve at currentProgress; mXInterpolator and mYInterpolator
        // are not consulted here.
        PointF position = this.mBezierInterpolator.evaluate(this.currentProgress, this.mStart, this.mEnd);
        this.x = position.x;
        this.y = position.y;
        boolean noZ = this.mZInterpolator == null;
        if (!noZ) {
            this.z = lerp(this.startZ, this.endZ, this.mZInterpolator.getInterpolation(this.currentProgress));
        }
    }
}
