/*
 * Models one strand of a hanging willow effect: each particle gets a horizontal slot from its
 * type, and its start and end positions coincide, so only its angle changes, swung by a per-type
 * amplitude while scale and alpha stay at 1. Resets follow the device gravity reading:
 * setGravityValues keeps the previous reading, needReset compares the old and new readings, and a
 * strong change both triggers a reset and sets the factor that resetActiveTime uses to shorten the
 * next active period.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.PolylineInterpolator;
import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class WillowParticle extends Particle {

    /**
     * Shake strength from the last reset, always at least 1; resetActiveTime divides the random
     * part of the period by it.
     */
    private float factor = 1.0F;
    /**
     * Gravity reading before the latest setGravityValues call, compared against the current one in
     * needReset.
     */
    private float lastGravityX;
    private float lastGravityY;
    private int count = 10;

    public WillowParticle(int[] resIds, int[] widths, int[] heights, int i, int[] types) {
        super(resIds, widths, heights, i, types, true);
        // Replaces the default 10 and marks the last type, which resetStartEndPosition places at
        // the right edge.
        count = types.length;
    }

    @Override
    public final void initInterpolator() {
        mXInterpolator = new LinearInterpolator();
        mYInterpolator = new LinearInterpolator();
        mScaleInterpolator = new LinearInterpolator();
        mAngleInterpolator = new PolylineInterpolator(0.0F, -1.0F, 0.0F, 1.0F, 0.0F);
        mAlphaInterpolator = new TrapezoidInterpolator(0.125F);
    }

    @Override
    public final boolean isCustomAxisOfRotation() {
        return true;
    }

    @Override
    public final boolean isFixedHeight() {
        return true;
    }

    @Override
    public final boolean isFlipX() {
        int i = this.type;
        // Only these types are mirrored; every other type, including any value above 19, draws
        // unflipped.
        return i == 1 || i == 3 || i == 7 || i == 9 || i == 11 ||
                i == 17 || i == 19 || i == 13 || i == 14 || i == 15;
    }

    @Override
    public final boolean needReset() {
        boolean reset = true;
        float abs = Math.abs(gravityX - lastGravityX);
        float abs2 = Math.abs(gravityY - lastGravityY);
        // A reset needs both an expired active period and a jump of more than 2 in either gravity
        // component since the previous reading.
        if (!(currentActiveTime > activeTime && (abs > 2.0f || abs2 > 2.0f))) {
            reset = false;
        }
        if (reset) {
            // Example: a change of 6 in x and 1 in y gives factor 3.
            factor = Math.max(abs, abs2) / 2.0f;
        }
        return reset;
    }

    @Override
    public final void resetActiveTime() {
        // The fixed 5000 is not scaled, so the period runs from 5000 up to 5000 + 2999 / factor;
        // with factor 3 and a draw of 1500 it is 5000 + 500 = 5500.
        activeTime = (int) (1.0F / factor * mRandom.nextInt(3000) + 5000.0F);
    }

    @Override
    public final void resetAxis() {
        // With the values from resetCustomAxisOfRotation this yields the axis (0, 0, 1).
        axisX = customAxisEndX - customAxisStartX;
        axisY = customAxisEndY - customAxisStartY;
        axisZ = customAxisEndZ - 0.0f;
    }

    @Override
    public final void resetCustomAxisOfRotation() {
        // Start and end share x and y, so the axis direction comes only from the z value set
        // below.
        customAxisEndX = 0.0f;
        customAxisStartX = 0.0f;
        customAxisEndY = getHeightPercentage(getTextureHeight());
        customAxisStartY = customAxisEndY;
        customAxisEndZ = 1.0f;
    }

    @Override
    public final void resetFixedHeight() {
        // Each type gets its own fraction of height, truncated to int; for example height 1000
        // with type 1 gives 250. Types 10 to 13 match no case and keep their previous fixedHeight.
        switch (type) {
            case 0:
            case 19:
            case 9:
                fixedHeight = (int) (height / 2.5f);
                return;
            case 1:
            case 18:
                fixedHeight = (int) (height / 4.0f);
                return;
            case 7:
            case 2:
                fixedHeight = (int) (height / 5.0f);
                return;
            case 16:
            case 5:
            case 3:
                fixedHeight = (int) (height / 6.0f);
                return;
            case 4:
            case 14:
                fixedHeight = (int) (height / 7.0f);
                return;
            case 6:
                fixedHeight = (int) (height / 8.0f);
                fixedHeight = (int) (height / 5.0f);
                return;

            case 15:
                fixedHeight = (int) (height / 7.8f);
                fixedHeight = (int) (height / 6.0f);
                return;
            case 8:
                fixedHeight = (int) (height / 3.0f);
                return;
            case 17:
                fixedHeight = (int) (height / 5.1f);
                return;
            default:
        }
    }

    @Override
    public final void resetStartEndPosition() {
        // Type 0 sits half a texture width in from -xMax, and the last type a full texture width
        // in from xMax.
        if (type == 0) {
            startX = -xMax;
            startX += getWidthPercentage(getTextureWidth()) / 2.0f;
            endX = startX;
        } else if (type == count - 1) {
            float f = xMax;
            startX = f - getWidthPercentage(getTextureWidth());
            endX = startX;
        } else {
            // Middle types are spaced evenly using integer halves of count; with count 20, type 5
            // gives -0.5 * xMax and type 10 gives 0.
            startX = (xMax * (type - count / 2)) / (count / 2);
            endX = startX;
        }
        // Start and end are equal on both axes; y is set back from yMax by the texture height
        // percentage.
        startY = yMax - getHeightPercentage(getTextureHeight());
        endY = startY;
    }

    @Override
    public final void resetStartEndScale() {
    }

    @Override
    public final void setGravityValues(float[] values) {
        // Must run before the base call so that the previous reading is kept for needReset.
        lastGravityX = gravityX;
        lastGravityY = gravityY;
        super.setGravityValues(values);
    }

    @Override
    public final void updateAlpha() {
        alpha = 1.0f;
    }

    @Override
    public final void updateAngle() {
        // Angle is the angle interpolator's output times a per-type amplitude, whose sign sets the
        // swing direction; type 0 at an output of 0.5 gives 4. Type 9 and types above 19 leave
        // angle unchanged.
        switch (type) {
            case 0:
                angle = mAngleInterpolator.getInterpolation(currentProgress) * 8.0f;
                return;
            case 10:
            case 14:
            case 2:
                angle = mAngleInterpolator.getInterpolation(currentProgress) * 7.0f;
                return;
            case 12:
            case 16:
            case 1:
                angle = mAngleInterpolator.getInterpolation(currentProgress) * -5.0f;
                return;
            case 3:
            case 8:
            case 15:
                angle = mAngleInterpolator.getInterpolation(currentProgress) * -7.0f;
                return;
            case 6:
                angle = mAngleInterpolator.getInterpolation(currentProgress) * -3.0f;
                return;
            case 17:
            case 5:
                angle = mAngleInterpolator.getInterpolation(currentProgress) * 9.0f;
                return;
            case 19:
            case 7:
                angle = mAngleInterpolator.getInterpolation(currentProgress) * 6.0f;
                return;
            case 11:
            case 13:
            case 18:
            case 4:
                angle = mAngleInterpolator.getInterpolation(currentProgress) * -4.0f;
                return;
            default:
        }
    }

    @Override
    public final void updateScale() {
        scale = 1.0f;
    }
}
