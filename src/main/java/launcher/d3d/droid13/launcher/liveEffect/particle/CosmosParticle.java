/*
 * Drives a cosmos particle that crosses the full space from (-xMax, -yMax) to (xMax, yMax) over
 * 10000 to 14000. It keeps one random scale, turns its rotation and projection angles at random,
 * and fades on a trapezoid curve. Its respawn is gated by a static flag that every instance
 * shares.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class CosmosParticle extends Particle {

    public CosmosParticle(int[] textureId, int[] bitmapWidth, int[] bitmapHeight) {
        super(textureId, bitmapWidth, bitmapHeight);
    }

    /**
     * The flag is shared by all instances: needReset lets an expired particle reset only while it
     * is set, and it clears the flag.
     */
    public static boolean sFocusReset = false;
    public static long sLastShowTimes = 0L;

    @Override
    public void resetStartEndScale() {
        startScale = endScale = LayoutRegistry.nextFloatScaledPlus(mRandom, 0.5f, 0.5f);
    }

    @Override
    public void initInterpolator() {
        super.initInterpolator();
        mAlphaInterpolator = new TrapezoidInterpolator(0.25f / 2);
    }

    @Override
    public void initMaxMinActiveTime() {
        minActiveTime = 10000;
        maxActiveTime = 14000;
    }

    @Override
    public boolean needReset() {
        // A reset needs both expiry and the shared flag. The flag is cleared only once
        // currentActiveTime strictly exceeds activeTime, so at exact equality this particle resets
        // and the flag stays set for the others.
        boolean reset = currentActiveTime >= activeTime && sFocusReset;
        if (activeTime < currentActiveTime) sFocusReset = false;
        return reset;
    }

    @Override
    public void resetProjectionAngle() {
        // Each projection angle falls in [-360, 360).
        startProjectionAngle = (mRandom.nextFloat() * 2 - 1) * 360;
        endProjectionAngle = (mRandom.nextFloat() * 2 - 1) * 360;
    }

    @Override
    public void resetStartEndAngle() {
        startAngle = 0;
        endAngle = (mRandom.nextFloat() * 2 - 1) * 360 * 2;
    }

    @Override
    public void resetStartEndX() {
        startX = -xMax;
        endX = xMax;
    }

    @Override
    public void resetStartEndY() {
        startY = -yMax;
        endY = yMax;
    }

    @Override
    public void updateAlpha() {
        alpha = mAlphaInterpolator.getInterpolation(currentProgress);
    }
}
