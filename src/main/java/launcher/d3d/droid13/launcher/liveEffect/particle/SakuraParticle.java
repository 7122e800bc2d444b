/*
 * Moves petals from y = yMax to just past -yMax along a curved path, with depth fixed for each
 * cycle. Init allocates the start, end and control points. InitInterpolator builds the Bezier
 * interpolator from those control points. Each cycle, resetStartEndX fills the x ends and rerolls
 * the controls, and resetStartEndY fills the y ends. UpdatePosition then evaluates the curve at
 * currentProgress. Unlike the time-based particles, a cycle ends when the petal leaves the x or y
 * range, and alpha follows a trapezoid interpolator while angle turns up to two full turns.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.BezierInterpolator;
import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

/**
 * Petals move in x and y along a Bézier curve from mStart to mEnd, bent by two control points that
 * are rerolled each cycle. The two variant branches differ only in active time, depth range and
 * the z interpolator.
 */
public final class SakuraParticle extends Particle {
    /**
     * Built once from the initial control points; resetStartEndX updates it in place each cycle
     * through resetControlPoint.
     */
    private BezierInterpolator mBezierInterpolator;
    /**
     * Start as (-xMax, yMax) and (xMax, -yMax) in init, then are overwritten each cycle in
     * resetStartEndX.
     */
    private PointF mControl1;
    private PointF mControl2;
    /**
     * The x fields are written in resetStartEndX and the y fields in resetStartEndY, so both must
     * run before the curve is evaluated.
     */
    private PointF mEnd;
    private PointF mStart;
    public final int variant;

    public SakuraParticle(int[] textureWidth, int[] textureHeight, int[] textureId, int type) {
        super(textureWidth, textureHeight, textureId);
        this.variant = type;
    }

    @Override
    public final void init() {
        switch (this.variant) {
            case 0:
                // Super.init runs first, so the control points take whatever xMax and yMax hold
                // after it.
                super.init();
                this.mStart = new PointF();
                this.mEnd = new PointF();
                this.mControl1 = new PointF(-this.xMax, this.yMax);
                this.mControl2 = new PointF(this.xMax, -this.yMax);
                return;
            default:
                super.init();
                this.mStart = new PointF();
                this.mEnd = new PointF();
                this.mControl1 = new PointF(-this.xMax, this.yMax);
                this.mControl2 = new PointF(this.xMax, -this.yMax);
                return;
        }
    }

    @Override
    public final void initInterpolator() {
        switch (this.variant) {
            case 0:
                // Variant 0 reuses the decelerating x interpolator for z. UpdatePosition takes x
                // and y from the Bezier curve, so the x and y interpolators do not affect position
                // there.
                this.mXInterpolator = new DecelerateInterpolator();
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                this.mYInterpolator = linearInterpolator;
                this.mZInterpolator = this.mXInterpolator;
                this.mScaleInterpolator = linearInterpolator;
                this.mAngleInterpolator = linearInterpolator;
                this.mBezierInterpolator = new BezierInterpolator(this.mControl1, this.mControl2);
                // Both variants use the same alpha trapezoid.
                this.mAlphaInterpolator = new TrapezoidInterpolator(0.083333336f, 1.0f);
                return;
            default:
                this.mXInterpolator = new DecelerateInterpolator();
                LinearInterpolator linearInterpolator2 = new LinearInterpolator();
                this.mYInterpolator = linearInterpolator2;
                this.mZInterpolator = linearInterpolator2;
                this.mScaleInterpolator = linearInterpolator2;
                this.mAngleInterpolator = linearInterpolator2;
                this.mBezierInterpolator = new BezierInterpolator(this.mControl1, this.mControl2);
                this.mAlphaInterpolator = new TrapezoidInterpolator(0.083333336f, 1.0f);
                return;
        }
    }

    @Override
    public final void initMaxMinActiveTime() {
        // Variant 0 cycles span 8000 to 16000; the others span 6000 to 12000.
        switch (this.variant) {
            case 0:
                this.minActiveTime = 8000;
                this.maxActiveTime = 16000;
                return;
            default:
                this.minActiveTime = 6000;
                this.maxActiveTime = 12000;
                return;
        }
    }

    @Override
    public final boolean needReset() {
        switch (this.variant) {
            case 0:
                // Reset depends on position, not time: a petal recycles once y drops below -yMax
                // or |x| exceeds xMax; with xMax 1, x = -1.2 triggers it.
                return this.y < (-this.yMax) || Math.abs(this.x) > this.xMax;
            default:
                return this.y < (-this.yMax) || Math.abs(this.x) > this.xMax;
        }
    }

    @Override
    public final void resetStartEndAngle() {
        switch (this.variant) {
            case 0:
                this.startAngle = 0.0f;
                // Each petal starts upright and turns by nextFloat * 720, up to two full turns.
                this.endAngle = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.mRandom.nextFloat() * 720.0f;
                return;
            default:
                this.startAngle = 0.0f;
                this.endAngle = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.mRandom.nextFloat() * 720.0f;
                return;
        }
    }

    @Override
    public final void resetStartEndScale() {
        switch (this.variant) {
            case 0:
                // Both variants keep scale 1 for the whole cycle.
                this.endScale = 1.0f;
                this.startScale = 1.0f;
                return;
            default:
                this.endScale = 1.0f;
                this.startScale = 1.0f;
                return;
        }
    }

    @Override
    public final void resetStartEndX() {
        switch (this.variant) {
            case 0:
                float start = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
                this.startX = start;
                // EndX is startX plus a further random offset scaled by xMax, not an absolute
                // position.
                this.endX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax + start;
                this.mStart.x = this.startX;
                this.mEnd.x = this.endX;
                // All four control coordinates are rerolled here, not in resetStartEndY;
                // resetControlPoint must come after these writes so the new curve takes effect.
                this.mControl1.x = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
                this.mControl1.y = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.yMax;
                this.mControl2.x = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
                this.mControl2.y = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.yMax;
                this.mBezierInterpolator.resetControlPoint(this.mControl1, this.mControl2);
                return;
            default:
                float start2 = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
                this.startX = start2;
                this.endX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax + start2;
                this.mStart.x = this.startX;
                this.mEnd.x = this.endX;
                this.mControl1.x = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
                this.mControl1.y = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.yMax;
                this.mControl2.x = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax;
                this.mControl2.y = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.yMax;
                this.mBezierInterpolator.resetControlPoint(this.mControl1, this.mControl2);
                return;
        }
    }

    @Override
    public final void resetStartEndY() {
        switch (this.variant) {
            case 0:
                // The end lies below -yMax by twice the texture height as a share of view height:
                // with a texture height of 96, a view height of 1920 and yMax 1, endY = -1 - 0.1 =
                // -1.1. This lets needReset's y < -yMax test fire before the curve's endpoint.
                float f = this.yMax;
                this.startY = f;
                // Variant 0 ends below -yMax by the same margin as the default.
                this.endY = (-f) - (((getTextureHeight() * 2.0f) / this.height) * f);
                this.mStart.y = this.startY;
                this.mEnd.y = this.endY;
                return;
            default:
                this.startY = this.yMax;
                this.endY = (-this.yMax) - (((getTextureHeight() * 2.0f) / this.height) * this.yMax);
                this.mStart.y = this.startY;
                this.mEnd.y = this.endY;
                return;
        }
    }

    @Override
    public final void resetStartEndZ() {
        // Depth is fixed per cycle, because start equals end; variant 0 uses 0 to 0.8 * zMax and
        // the others 0 to zMax / 8.
        switch (this.variant) {
            case 0:
                float randomValue = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(0.0f, this.zMax * 0.8f);
                this.startZ = randomValue;
                this.endZ = randomValue;
                return;
            default:
                float randomValue2 = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.getRandomValue(0.0f, this.zMax / 8.0f);
                this.startZ = randomValue2;
                this.endZ = randomValue2;
                return;
        }
    }

    @Override
    public final void updateAlpha() {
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
    public final void updatePosition() {
        // The base position update is not called. X and y come only from the curve, and z is
        // lerped only when a z interpolator exists; otherwise z keeps its previous value.
        switch (this.variant) {
            case 0:
                PointF evaluate = this.mBezierInterpolator.evaluate(this.currentProgress, this.mStart, this.mEnd);
                this.x = evaluate.x;
                this.y = evaluate.y;
                TimeInterpolator timeInterpolator = this.mZInterpolator;
                if (timeInterpolator != null) {
                    this.z = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.lerp(this.startZ, this.endZ, timeInterpolator.getInterpolation(this.currentProgress));
                    return;
                }
                return;
            default:
                PointF evaluate2 = this.mBezierInterpolator.evaluate(this.currentProgress, this.mStart, this.mEnd);
                this.x = evaluate2.x;
                this.y = evaluate2.y;
                TimeInterpolator timeInterpolator2 = this.mZInterpolator;
                if (timeInterpolator2 != null) {
                    this.z = launcher.d3d.droid13.launcher.liveEffect.particle.Particle.lerp(this.startZ, this.endZ, timeInterpolator2.getInterpolation(this.currentProgress));
                    return;
                }
                return;
        }
    }
}
