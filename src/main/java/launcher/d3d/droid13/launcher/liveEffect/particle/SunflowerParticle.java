/*
 * A particle whose overridden hooks each branch on variant. Variant 1 moves between random start
 * and end positions through linear interpolators, holds angle at 0, leaves scale alone, fades
 * through a trapezoid alpha and has an active time between 8000 and 16000. Variant 0 branches
 * again on the inherited type. Type 0 flies outward from the origin in a random direction, at a
 * small constant scale, with random spin and a trapezoid fade. Type 1 stays at the origin at full
 * scale, fixed width and full opacity, turning from 0 to -360 degrees over an active time of
 * 20000.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class SunflowerParticle extends Particle {

    // 1 for the three-argument constructor, 0 for the typed five-argument one
    public final int variant;

    /**
     * Hooks reached from inside super(...) still read variant as 0, because a final int field
     * holds 0 until the assignment after the super call runs.
     */
    public SunflowerParticle(int[] windowSize, int[] baseSpeed, int[] acceleration) {
        super(windowSize, baseSpeed, acceleration);
        variant = 1;
    }

    public SunflowerParticle(int[] windowSize, int[] baseSpeed, int[] acceleration,
            int activeTime, int[] rubbishFrame) {
        super(windowSize, baseSpeed, acceleration, activeTime, rubbishFrame, true);
        variant = 0;
    }

    @Override
    protected void initInterpolator() {
        switch (variant) {
            case 1: {
                // One LinearInterpolator instance is shared by x, y, scale and angle, so progress
                // maps straight through to those four properties.
                mXInterpolator = mYInterpolator = mScaleInterpolator = mAngleInterpolator
                        = new LinearInterpolator();
                mAlphaInterpolator = new TrapezoidInterpolator(0.125f, 0.75f);
                break;
            }
            default:
                super.initInterpolator();
                // Runs after super.initInterpolator(), so this trapezoid alpha replaces whatever
                // alpha interpolator the superclass set, while the other interpolators keep the
                // superclass choice.
                mAlphaInterpolator = new TrapezoidInterpolator(0.000f, 0.125f);
        }
    }

    @Override
    protected void initMaxMinActiveTime() {
        switch (variant) {
            case 1: {
                minActiveTime = 8000;
                maxActiveTime = 16000;
                break;
            }
            default: {
                // A type other than 0 or 1 leaves minActiveTime and maxActiveTime at their
                // previous values; type 1 pins both to 20000, so its active time has no spread.
                switch (type) {
                    case 0:
                        minActiveTime = 8000;
                        maxActiveTime = 16000;
                        break;
                    case 1:
                        minActiveTime = 20000;
                        maxActiveTime = 20000;
                        break;
                }
            }
        }
    }

    @Override
    protected boolean isFixedWidth() {
        switch (variant) {
            case 1: {
                return (Object) this instanceof DandelionParticle;
            }
            default: {
                return type == 1;
            }
        }
    }

    @Override
    protected boolean isLimitWidth() {
        switch (variant) {
            case 1: {
                return false;
            }
            default: {
                return type == 0;
            }
        }
    }

    @Override
    protected void resetFixedWidth() {
        switch (variant) {
            case 1: {
                break;
            }
            default: {
                if (type == 1) {
                    // Type 1 uses a third of width, e.g. width 900 gives fixedWidth 300; the int
                    // cast truncates, so 1000 gives 333.
                    fixedWidth = (int) (width / 3f);
                }
            }
        }
    }

    @Override
    protected void resetLimitWidth() {
        switch (variant) {
            case 1: {
                break;
            }
            default: {
                if (type == 0) {
                    // Type 0 keeps its width between a twelfth and a sixth of width, e.g. width
                    // 1200 gives minWidth 100 and maxWidth 200.
                    maxWidth = (int) (width / 6f);
                    minWidth = (int) (width / 12f);
                }
            }
        }
    }

    @Override
    protected void resetStartEndAngle() {
        switch (variant) {
            case 1: {
                break;
            }
            default: {
                switch (type) {
                    case 0: {
                        startAngle = 0;
                        // nextFloat is in [0, 1), so the spin end lands in [-720, 720) degrees, up
                        // to two turns either way; a draw of 0.75 gives 360.
                        endAngle = (2 * mRandom.nextFloat() - 1) * 720;
                        break;
                    }
                    case 1: {
                        startAngle = 0;
                        endAngle = -360;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void resetStartEndPosition() {
        switch (variant) {
            case 1: {
                super.resetStartEndPosition();
                break;
            }
            default: {
                switch (type) {
                    case 0: {
                        startX = startY = 0;
                        float unit = (float) (
                                (mRandom.nextFloat() * 360) * Math.PI / 180);
                        // Reads startScale as it stands when this runs, so the travel distance
                        // follows the scale from resetStartEndScale only if that ran first; e.g.
                        // xMax 300, yMax 400 and startScale 0.4 give 500 × 0.4 × 1.5 = 300.
                        float radius = (float) Math.hypot(xMax, yMax)
                                * startScale * 1.5f;
                        // Sine goes on x and cosine on y, so a direction of 0 moves straight along
                        // +y from the origin.
                        endX = startX + (float) (radius * Math.sin(unit));
                        endY = startY + (float) (radius * Math.cos(unit));
                        break;
                    }
                    case 1: {
                        endX = startX = endY = startY = 0;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void resetStartEndScale() {
        switch (variant) {
            case 1: {
                break;
            }
            default: {
                switch(type) {
                    case 0:{
                        // Start and end share one value, so scale stays constant over the life; it
                        // lies in [0.2, 0.5).
                        startScale = endScale = mRandom.nextFloat() * 0.3f + 0.2f;
                        break;
                    }
                    case 1: {
                        startScale = endScale = 1;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void resetStartEndX() {
        switch (variant) {
            case 1: {
                // (nextFloat × 2 + 1) is in [1, 3), so with xMax 800 each of startX and endX falls
                // in [700, 2100), each drawn on its own.
                startX = (mRandom.nextFloat() * 2 + 1) * xMax * 7 / 8;
                endX = (mRandom.nextFloat() * 2 + 1) * xMax * 7 / 8;
                break;
            }
            default: {
                super.resetStartEndX();
            }
        }
    }

    @Override
    protected void resetStartEndY() {
        switch (variant) {
            case 1: {
                // Adds startX, so this reads the value from resetStartEndX and depends on that
                // running first; endY is then offset from startY rather than from endX.
                startY = (mRandom.nextFloat() * 2 + 1) * yMax / 2 + startX;
                endY = (mRandom.nextFloat() * 2 + 1) * yMax / 2 + startY;
                break;
            }
            default: {
                super.resetStartEndY();
            }
        }
    }

    @Override
    protected boolean needReset() {
        switch (variant) {
            case 1: {
                // Variant 1 resets only once currentActiveTime exceeds activeTime, one step later
                // than variant 0, which resets on reaching it.
                return currentActiveTime > activeTime;
            }
            default: {
                return currentActiveTime >= activeTime;
            }
        }
    }

    @Override
    protected void updatePosition() {
        switch (variant) {
            case 1: {
                super.updatePosition();
                // getBound runs after super.updatePosition so mBound is filled from the x and y
                // just computed.
                getBound(mBound, x, y);
                break;
            }
            default: {
                super.updatePosition();
            }
        }
    }

    @Override
    protected void updateScale() {
        switch (variant) {
            case 1: {
                break;
            }
            default: {
                super.updateScale();
            }
        }
    }

    @Override
    protected void updateAlpha() {
        switch (variant) {
            case 1: {
                alpha = mAlphaInterpolator.getInterpolation(currentProgress);
                break;
            }
            default: {
                switch (type) {
                    case 0:
                        alpha = mAlphaInterpolator.getInterpolation(
                                currentProgress);
                        break;
                    case 1:
                        // Type 1 stays fully opaque, type 0 follows the trapezoid from
                        // initInterpolator, and any other type leaves alpha unchanged.
                        alpha = 1;
                        break;
                }
            }
        }
    }

    @Override
    protected void updateAngle() {
        switch (variant) {
            case 1: {
                // Variant 1 pins angle at 0 on every update, so the shared linear interpolator has
                // no visible effect on rotation.
                angle = 0;
                break;
            }
            default: {
                super.updateAngle();
            }
        }
    }
}
