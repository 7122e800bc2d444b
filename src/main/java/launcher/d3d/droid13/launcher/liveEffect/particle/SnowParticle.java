/*
 * Covers four snow-like behaviours, chosen by variantIndex: the four-argument constructor takes it
 * from the caller and the six-argument one fixes it at 3. Each override switches on variantIndex
 * and either supplies that variant's values or falls back to Particle. Variant 3 also branches on
 * the inherited type field. Type 0 flies outward from the origin with a limited width, and type 1
 * sits at the origin with a fixed width while turning once. Variant 0 drifts at a constant scale
 * of 1.5, variant 1 falls without rotating, and variant 2 wanders with projection rotation.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.theme.support.StringMathUtils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class SnowParticle extends Particle {
    private final void resetStartEndAngle$launcher$d3d$droid13$launcher$liveEffect$particle$BlowBubblesParticle() {
        return;
    }

    public SnowParticle(int[] iArr, int[] iArr2, int[] iArr3, int i) {
        super(iArr, iArr2, iArr3);
        variantIndex = i;
    }

    public SnowParticle(int[] iArr, int[] iArr2, int[] iArr3, int i, int[] iArr4, boolean z) {
        super(iArr, iArr2, iArr3, i, iArr4, z);
        variantIndex = 3;
    }

    /**
     * Values above 3 follow the default branches, like 3, except in the switches that name case 3
     * explicitly; there they get Particle's behaviour.
     */
    public final int variantIndex;


    @Override
    public final void initInterpolator() {
        // Variant 0 sets no alpha curve here and relies on Particle's updateAlpha. Variant 1
        // shares one linear instance across all channels, and variants 2 and 3 keep the base
        // interpolators and replace only the alpha curve.
        switch (variantIndex) {
            case 0:
                mXInterpolator = new LinearInterpolator();
                mYInterpolator = new LinearInterpolator();
                mZInterpolator = mXInterpolator;
                mScaleInterpolator = new AccelerateDecelerateInterpolator();
                mAngleInterpolator = new LinearInterpolator();
                break;
            case 1:
                mXInterpolator = new LinearInterpolator();
                mYInterpolator = mXInterpolator;
                mZInterpolator = mXInterpolator;
                mScaleInterpolator = mXInterpolator;
                mAngleInterpolator = mXInterpolator;
                mAlphaInterpolator = new TrapezoidInterpolator(0.125f, 1.0f);
                break;
            case 2:
                super.initInterpolator();
                mAlphaInterpolator = new TrapezoidInterpolator(0.125f);
                break;
            default:
                super.initInterpolator();
                mAlphaInterpolator = new TrapezoidInterpolator(0.0f, 0.125f);
                break;
        }
    }

    @Override
    public final void initMaxMinActiveTime() {
        switch (variantIndex) {
            case 0:
                minActiveTime = 5000;
                maxActiveTime = 11000;
                break;
            case 1:
                minActiveTime = 8000;
                maxActiveTime = 16000;
                break;
            case 2:
                minActiveTime = 5000;
                maxActiveTime = 10000;
                break;
            default:
                // Variant 3 timing depends on type: type 1 has min and max both at 20000, so every
                // turn lasts the same time, and any other type leaves the limits unchanged.
                switch (type) {
                    case 0:
                        minActiveTime = 8000;
                        maxActiveTime = 16000;
                        break;
                    case 1:
                        minActiveTime = 20000;
                        maxActiveTime = 20000;
                        break;
                    default:
                        break;
                }
                break;
        }

    }

    @Override
    public boolean isFixedWidth() {
        switch (variantIndex) {
            case 3:
                return type == 1;
            default:
                return super.isFixedWidth();
        }
    }

    @Override
    public boolean isLimitWidth() {
        switch (variantIndex) {
            case 3:
                return type == 0;
            default:
                return super.isLimitWidth();
        }
    }

    @Override
    public boolean isSupportProjectionRotation() {
        switch (variantIndex) {
            case 2:
                return true;
            default:
                return super.isSupportProjectionRotation();
        }
    }

    @Override
    public final boolean needReset() {
        switch (variantIndex) {
            case 0:
                // Variant 0 is recycled by position, once it passes below -yMax, or when scale
                // hits zero, not by elapsed time.
                return (y < -yMax || (scale <= 0.0f));
            case 1:
                // Here the test is a strict >, while variants 2 and 3 use >=, so when the times
                // are equal variant 1 runs one more update.
                return (currentActiveTime > activeTime);
            case 2:
                return currentActiveTime >= activeTime;
            default:
                return currentActiveTime >= activeTime;
        }
    }

    @Override
    public void resetFixedWidth() {
        switch (variantIndex) {
            case 3:
                if (type == 1) {
                    // The type 1 sprite is one third of the view width, so a width of 1080 gives
                    // 360.
                    fixedWidth = (int) (width / 3f);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resetLimitWidth() {
        switch (variantIndex) {
            case 3:
                if (type == 0) {
                    // Type 0 width bounds: a width of 1080 gives 90 to 180.
                    this.minWidth = (int) (width / 12f);
                    this.maxWidth = (int) (width / 6f);
                }
                break;
        }
    }

    @Override
    public void resetProjectionAngle() {
        switch (variantIndex) {
            case 2:
                // Only variant 2 rotates in projection, which matches isSupportProjectionRotation;
                // the start and end angles are drawn independently, the start with bounds 60 and
                // 360.
                this.startProjectionAngle = getRandomValue(60.0F, 360.0F);
                this.endProjectionAngle = getRandomValue(0.0F, 360.0F);
                break;
            default:
                super.resetProjectionAngle();
                break;
        }
    }

    @Override
    public final void resetStartEndAngle() {
        switch (variantIndex) {
            case 0:
                super.resetStartEndAngle();
                break;
            case 1:
                // Variant 1 leaves the angles untouched; updateAngle forces angle to 0 anyway.
                break;
            case 2:
                super.resetStartEndAngle();
                break;
            default:
                switch (type) {
                    case 0:
                        startAngle = 0.0f;
                        // Type 0 spins to a random end angle between -720 and 720: nextFloat 0.75
                        // gives 0.5·720 = 360.
                        endAngle = (mRandom.nextFloat() * 2.0f - 1.0f) * 720.0f;
                        break;
                    case 1:
                        startAngle = 0.0f;
                        endAngle = -360.0f;
                        break;
                }
                break;
        }
    }

    @Override
    public void resetStartEndPosition() {
        switch (variantIndex) {
            case 3:
                switch (type) {
                    case 0:
                        this.startX = 0f;
                        startY = 0f;
                        // Type 0 flies from the origin in a random direction. Degrees are turned
                        // into radians, and sin feeds X while cos feeds Y, so 0 points along +Y.
                        // The radius reads startScale, so the scale reset must already have run
                        // this cycle: xMax 1, yMax 2 and startScale 0.4 give 2.236·0.4·1.5 ≈ 1.34.
                        float tempAngle = (float) (360.0f * mRandom.nextFloat() * Math.PI / 180.0);
                        float tempRadius = (float) Math.hypot(xMax, yMax) * startScale * 1.5f;
                        this.endX = startX + (float) (tempRadius * Math.sin(tempAngle));
                        this.endY = startY + (float) (tempRadius * Math.cos(tempAngle));
                        break;
                    case 1:
                        // Type 1 stays at the origin for its whole life.
                        this.endX = 0f;
                        startX = 0f;
                        this.endY = 0f;
                        startY = 0f;
                        break;
                }
                break;
            default:
                super.resetStartEndPosition();
                break;
        }
    }

    @Override
    public final void resetStartEndScale() {
        switch (variantIndex) {
            case 0:
                endScale = 1.5f;
                startScale = 1.5f;
                break;
            case 1:
                endScale = LayoutRegistry.nextFloatScaledPlus(mRandom, 0.6f, 0.5f);
                startScale = endScale;
                break;
            case 2:
                startScale = LayoutRegistry.nextFloatScaledPlus(mRandom, 0.7f, 0.3f);
                endScale = startScale;
                break;
            default:
                // Types other than 0 and 1 keep their previous scales.
                switch (type) {
                    case 0:
                        startScale = LayoutRegistry.nextFloatScaledPlus(mRandom, 0.3f, 0.2f);
                        endScale = startScale;
                        break;
                    case 1:
                        endScale = 1.0f;
                        startScale = 1.0f;
                        break;
                }
        }
    }

    @Override
    public void resetStartEndX() {
        switch (variantIndex) {
            case 0:
                startX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax;
                // endX comes from scaleDivideAdd given a second random factor, xMax, a divisor of
                // 6 and startX; variant 1 passes 2 instead of 6.
                endX = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), xMax, 6f, startX);
                break;
            case 1:
                startX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * xMax;
                endX = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), xMax, 2f, startX);
                break;
            case 2:
                // Start and end are drawn independently within 1.2·xMax on each side: a random 0.5
                // with xMax 1 gives 0.6.
                startX = getRandomValue(-1.0f, 1.0f) * 1.2F * this.xMax;
                this.endX = getRandomValue(-1.0f, 1.0f) * 1.2F * this.xMax;
                break;
            default:
                super.resetStartEndX();
                break;
        }
    }

    @Override
    public void resetStartEndY() {
        switch (variantIndex) {
            case 0:
                super.resetStartEndY();
                break;
            case 1:
                // Variant 1 travels from -yMax to 1.1·yMax, overshooting yMax by a tenth.
                startY = -yMax;
                endY = yMax * 1.1f;
                break;
            case 2:
                startY = getRandomValue(-1.0f, 1.0f) * 1.2F * this.yMax;
                this.endY = getRandomValue(-1.0f, 1.0f) * 1.2F * this.yMax;
                break;
            default:
                super.resetStartEndY();
                break;
        }
    }

    @Override
    public void resetStartEndZ() {
        switch (variantIndex) {
            case 0:
                // Depth is drawn once between 0 and 0.8·zMax and held for the whole life.
                startZ = getRandomValue(0, 0.8f * zMax);
                endZ = startZ;
                break;
            case 1:
                startZ = getRandomValue(0, 0.8f * zMax);
                endZ = startZ;
                break;
            default:
                super.resetStartEndZ();
                break;
        }
    }

    @Override
    public void updateAlpha() {
        // Variants 1 and 2 and type 0 of variant 3 read their alpha curve directly. Type 1 stays
        // fully opaque, and variant 0 uses Particle's update.
        switch (variantIndex) {
            case 1:
                alpha = mAlphaInterpolator.getInterpolation(currentProgress);
                break;
            case 2:
                alpha = mAlphaInterpolator.getInterpolation(currentProgress);
                break;
            case 3:
                switch (type) {
                    case 0:
                        alpha = mAlphaInterpolator.getInterpolation(currentProgress);
                        break;
                    case 1:
                        alpha = 1f;
                        break;
                    default:
                        break;
                }
                break;
            default:
                super.updateAlpha();
                break;
        }
    }

    @Override
    public void updateAngle() {
        switch (variantIndex) {
            case 1:
                // Variant 1 never rotates, whatever its start and end angles are.
                angle = 0.0f;
                break;
            default:
                super.updateAngle();
                break;
        }
    }

    @Override
    public void updateScale() {
        // Every variant uses Particle's scale update.
        switch (variantIndex) {
            case 1:
                super.updateScale();
                break;
            default:
                super.updateScale();
                break;
        }
    }


}
