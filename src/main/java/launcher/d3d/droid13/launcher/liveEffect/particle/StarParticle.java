/*
 * Makes a star twinkle at a random spot that stays fixed for each cycle. One polyline curve drives
 * both size and opacity, the angle is never updated, and the cycle ends once its active time
 * passes.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.PolylineInterpolator;

public final class StarParticle extends Particle {
    /**
     * This field hides the inherited one of the same name, so updateAlpha reads the polyline
     * assigned in initInterpolator.
     */
    private PolylineInterpolator mAlphaInterpolator;

    public StarParticle(int[] iArr, int[] iArr2, int[] iArr3) {
        super(iArr, iArr2, iArr3);
    }

    @Override
    public final void resetStartEndPosition() {
        startX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax;
        endX = startX;
        startY = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * yMax;
        endY = startY;
    }

    @Override
    public final void resetStartEndScale() {
        startScale = LayoutRegistry.nextFloatScaledPlus(mRandom, 0.3f, 0.3f);
        endScale = startScale;
    }

    @Override
    public final void initInterpolator() {
        super.initInterpolator();
        PolylineInterpolator interpolator = new PolylineInterpolator(0.0f, 1.0f, 0.5f, 0.0f);
        mScaleInterpolator = interpolator;
        mAlphaInterpolator = interpolator;
    }

    @Override
    public final void initMaxMinActiveTime() {
        minActiveTime = 3000;
        maxActiveTime = 8000;
    }

    @Override
    public final boolean needReset() {
        return currentActiveTime > activeTime;
    }

    @Override
    public final void updateAlpha() {
        alpha = mAlphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public final void updateAngle() {
    }

    @Override
    public final void updateScale() {
        // Scale is startScale times the shared curve value: startScale 0.4 at a curve value of 0.5
        // gives 0.2.
        scale = startScale * mScaleInterpolator.getInterpolation(currentProgress);
    }
}
