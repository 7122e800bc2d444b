/*
 * Drives ginkgo leaves that start on the -xMax edge or the yMax edge. Each leaf travels a straight
 * line at 40 degrees for twice the corner distance, at a fixed random depth. It spins about a
 * random axis up to eight turns, and fades in and out on a trapezoid curve. A leaf respawns when
 * its time runs out or it passes 10 percent beyond xMax or -yMax.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class GinkgoParticle extends Particle {

    public GinkgoParticle(int[] textureId, int[] bitmapWidth, int[] bitmapHeight) {
        super(textureId, bitmapWidth, bitmapHeight);
    }

    private float dis;

    @Override
    public void init() {
        super.init();
        // dis is twice the centre-to-corner distance: xMax 1 and yMax 2 give about 4.47. This is
        // long enough to carry a leaf from any start across the view.
        dis = (float) Math.sqrt(xMax * xMax + yMax * yMax) * 2;
    }

    private boolean flag = false;

    @Override
    public void resetStartEndPosition() {
        flag = mRandom.nextBoolean();
        // flag picks the edge. The other coordinate is a random factor from LayoutRegistry times
        // that axis's extent.
        startX = flag ? -xMax : LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax;
        startY = flag ? LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * yMax : yMax;
        // move along a 40 degree direction
        endX = startX + (float) (dis * Math.cos(0.6981317007977318));
        // With dis 4.47, the end lies about 3.43 further along x and 2.87 lower in y, from cos
        // 0.766 and sin 0.643.
        endY = startY - (float) (dis * Math.sin(0.6981317007977318));
        // Start and end depth are the same value, from getRandomValue(0, 0.8*zMax), so the leaf
        // keeps one depth on its path.
        startZ = endZ = getRandomValue(0, zMax * 0.8f);
    }

    @Override
    public void initInterpolator() {
        mXInterpolator = new LinearInterpolator();
        mYInterpolator = new LinearInterpolator();
        // Depth shares the x interpolator instance, so both advance linearly in step.
        mZInterpolator = mXInterpolator;
        mScaleInterpolator = new LinearInterpolator();
        mAngleInterpolator = new LinearInterpolator();
        mAlphaInterpolator = new TrapezoidInterpolator(0.25f / 2);
    }

    @Override
    public void initMaxMinActiveTime() {
        minActiveTime = 8000;
        maxActiveTime = 2 * minActiveTime;
    }

    @Override
    public boolean needReset() {
        // Besides expiry, a leaf resets early once it passes 1.1*xMax or drops below -1.1*yMax.
        return currentActiveTime >= activeTime || x > xMax * 1.1f || y < -yMax * 1.1f;
    }

    @Override
    public void resetAxis() {
        // Each axis component falls in [0, 1), so the tilt of the spin differs for every leaf.
        axisX = mRandom.nextFloat();
        axisY = mRandom.nextFloat();
        axisZ = mRandom.nextFloat();
    }

    @Override
    public void resetStartEndAngle() {
        startAngle = 0;
        // The end angle falls in [0, 2880), up to eight full turns.
        endAngle = 360 * 8 * mRandom.nextFloat();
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
