/*
 * Drives a clover particle that moves from the left or yMax side of a ±xMax by ±yMax space out
 * past the xMax or -yMax side. It spins, fades in and out on a trapezoid alpha curve, and keeps a
 * scale of 1. It does this by overriding the Particle hooks for interpolators, lifetime, reset,
 * width, angle and position.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class CloverParticle extends Particle {

    public CloverParticle(int[] textureId, int[] bitmapWidth, int[] bitmapHeight) {
        super(textureId, bitmapWidth, bitmapHeight);
    }

    @Override
    public void initInterpolator() {
        mXInterpolator = new LinearInterpolator();
        mYInterpolator = new LinearInterpolator();
        mScaleInterpolator = new LinearInterpolator();
        mAngleInterpolator = new LinearInterpolator();
        mAlphaInterpolator = new TrapezoidInterpolator(0.16666667f, 1);
    }

    @Override
    public void initMaxMinActiveTime() {
        minActiveTime = 8000;
        // The lifetime range runs from 8000 to 16000.
        maxActiveTime = 2 * minActiveTime;
    }

    @Override
    public boolean needReset() {
        return currentActiveTime >= activeTime;
    }

    @Override
    public void resetFixedWidth() {
        // The width is a quarter of the shorter side: for a 1080 by 2340 view it is 270.
        fixedWidth = (int) (Math.min(width, height) / 4f);
    }

    @Override
    public void resetStartEndAngle() {
        startAngle = 0;
        // The end angle falls in [-720, 720), so the particle makes up to two turns either way:
        // nextFloat 0.75 gives 360.
        endAngle = (mRandom.nextFloat() * 2 - 1) * 360 * 2f;
    }

    @Override
    public void resetStartEndPosition() {
        // The particle starts either on the -xMax edge with y in [0.75*yMax, yMax), or on the yMax
        // edge with x in (-xMax, -0.75*xMax].
        boolean startXLeftBoolean = mRandom.nextBoolean();
        startX = startXLeftBoolean ? -xMax : -mRandom.nextFloat() * xMax / 4 - 3 * xMax / 4;
        startY = startXLeftBoolean ? mRandom.nextFloat() * yMax / 4 + 3 * yMax / 4 : yMax;
        // The particle ends either at 1.2*xMax with y in (-yMax, -0.75*yMax], or at -1.2*yMax with
        // x in [0.75*xMax, xMax). Both lie past the bounds, so it leaves the view.
        boolean endXRightBoolean = mRandom.nextBoolean();
        endX = endXRightBoolean ? xMax * 1.2f : mRandom.nextFloat() * xMax / 4 + 3 * xMax / 4;
        endY = endXRightBoolean ? -mRandom.nextFloat() * yMax / 4 - 3 * yMax / 4 : -yMax * 1.2f;
    }

    @Override
    public void resetStartEndScale() {
    }

    @Override
    public void updateAlpha() {
        alpha = mAlphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public void updateAngle() {
        super.updateAngle();
    }

    @Override
    public void updateScale() {
        scale = 1f;
    }
}
