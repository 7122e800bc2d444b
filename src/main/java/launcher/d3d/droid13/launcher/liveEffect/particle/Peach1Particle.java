/*
 * Configures one particle of a live effect whose interpolators, lifetime, rotation, placement,
 * fixed width and fade are chosen per instance by the integer mode. Each overridden hook switches
 * on mode and otherwise defers to Particle or does nothing. Modes 0 to 3 come from the first
 * constructor, while the second always sets mode 4 and passes a type that resetFixedWidth,
 * updateAngle and updatePosition switch on again. The reset hooks pick per-lifetime values such as
 * angles, end points and widths, and the update hooks turn currentProgress or accumulated state
 * into alpha, angle, position and scale.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.theme.support.StringMathUtils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import shortcut.LayoutRegistry;

import launcher.d3d.droid13.launcher.liveEffect.PolylineInterpolator;
import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class Peach1Particle extends Particle {
    // Selects which particle variant this instance behaves as.
    public final int mode;

    /**
     * modeIndex is stored unchanged; a value outside 0 to 4 matches no case, so hooks fall back to
     * Particle, do nothing, return false (needReset) or pin scale to 1.
     */
    public Peach1Particle(int[] texHandle, int[] texIdExtra, int[] texKeysExtra, int modeIndex) {
        super(texHandle, texIdExtra, texKeysExtra);
        this.mode = modeIndex;
    }

    /**
     * Always yields mode 4, whose position does not follow currentProgress; the type handed to
     * Particle picks one of the seven mode-4 layouts.
     */
    public Peach1Particle(int[] texHandle, int[] texIdExtra, int[] texKeysExtra, int type, int[] extraHandles, boolean flag) {
        super(texHandle, texIdExtra, texKeysExtra, type, extraHandles, flag);
        this.mode = 4;
    }

    @Override
    public void initInterpolator() {
        // Unlisted modes, including 4, keep the base interpolators; mode 0 never sets alpha and
        // mode 1 sets neither alpha nor Z, so those fields are left as they were.
        switch (this.mode) {
            case 0:
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                this.mXInterpolator = linearInterpolator;
                this.mYInterpolator = new PolylineInterpolator(0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f);
                this.mZInterpolator = linearInterpolator;
                this.mScaleInterpolator = linearInterpolator;
                this.mAngleInterpolator = new PolylineInterpolator(0.0f, 1.0f, 0.0f, 1.0f, 0.0f);
                return;
            case 1:
                LinearInterpolator newInstance = new LinearInterpolator();
                this.mAngleInterpolator = newInstance;
                this.mScaleInterpolator = newInstance;
                this.mYInterpolator = newInstance;
                this.mXInterpolator = newInstance;
                return;
            case 2:
                // With factor 2, Android's AccelerateInterpolator returns t to the fourth power,
                // so at half progress the shared X, Y, Z and scale curves stand at 0.0625 and most
                // movement comes late.
                AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0f);
                this.mScaleInterpolator = accelerateInterpolator;
                this.mZInterpolator = accelerateInterpolator;
                this.mYInterpolator = accelerateInterpolator;
                this.mXInterpolator = accelerateInterpolator;
                this.mAlphaInterpolator = new TrapezoidInterpolator(0.0f, 0.9f);
                this.mAngleInterpolator = new LinearInterpolator();
                return;
            case 3:
                this.mXInterpolator = new LinearInterpolator();
                this.mYInterpolator = new LinearInterpolator();
                this.mScaleInterpolator = new AccelerateDecelerateInterpolator();
                this.mAngleInterpolator = new LinearInterpolator();
                this.mAlphaInterpolator = new TrapezoidInterpolator(0.125f, 1.0f);
                return;
            default:
                super.initInterpolator();
                return;
        }
    }

    @Override
    public void initMaxMinActiveTime() {
        switch (this.mode) {
            case 0:
                this.minActiveTime = 8000;
                this.maxActiveTime = 10000;
                return;
            case 1:
                this.minActiveTime = 10000;
                this.maxActiveTime = 18000;
                return;
            case 2:
                this.maxActiveTime = 12000;
                this.minActiveTime = 6000;
                return;
            case 3:
                this.minActiveTime = 10000;
                this.maxActiveTime = 20000;
                return;
            default:
                super.initMaxMinActiveTime();
                return;
        }
    }

    @Override
    public boolean isCustomAxisOfRotation() {
        // Only mode 0 forces true, matching resetCustomAxisOfRotation, which fills values only for
        // mode 0.
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.isCustomAxisOfRotation();
        }
    }

    @Override
    public boolean isFixedWidth() {
        switch (this.mode) {
            case 1:
                return true;
            case 4:
                return true;
            default:
                return super.isFixedWidth();
        }
    }

    @Override
    public final boolean needReset() {
        // Modes 0 and 2 expire only once currentActiveTime passes activeTime, getting one more
        // check at equality; modes 1 and 3 expire at equality. Mode 4 and unknown modes always
        // return false here.
        switch (this.mode) {
            case 0:
                return this.currentActiveTime > this.activeTime;
            case 1:
                return this.currentActiveTime >= this.activeTime;
            case 2:
                return this.currentActiveTime > this.activeTime;
            case 3:
                return this.currentActiveTime >= this.activeTime;
            default:
                return false;
        }
    }

    @Override
    public void resetAxis() {
        switch (this.mode) {
            case 3:
                // Each component is independently ±1 with z at 0, giving one of four diagonal axes
                // in the x-y plane, e.g. (1, -1, 0).
                this.axisX = mRandom.nextBoolean() ? 1.0f : -1.0f;
                this.axisY = mRandom.nextBoolean() ? 1.0f : -1.0f;
                this.axisZ = 0.0f;
                return;
            default:
                super.resetAxis();
                return;
        }
    }

    @Override
    public void resetCustomAxisOfRotation() {
        switch (this.mode) {
            case 0:
                // Start and end share X and Y, so the axis runs parallel to z; Y is texture height
                // over view height, e.g. 200 / 1920 ≈ 0.104. customAxisStartZ is not assigned
                // here.
                this.customAxisEndZ = 1.0f;
                float textureWidth = (-getWidthPercentage(getTextureWidth())) * 1.0f;
                this.customAxisStartX = textureWidth;
                this.customAxisEndX = textureWidth;
                float textureHeight = (getTextureHeight() * 1.0f) / this.height;
                this.customAxisStartY = textureHeight;
                this.customAxisEndY = textureHeight;
                return;
            default:
                return;
        }
    }

    @Override
    public void resetFixedWidth() {
        switch (this.mode) {
            case 1:
                // Shortest view side over 12, truncated: 1080 by 1920 gives 90.
                this.fixedWidth = (int) (Math.min(this.width, this.height) / 12.0f);
                return;
            case 4:
                // For a 1080-wide portrait view: type 0 gives 540, type 1 gives 469 (469.56
                // truncated), types 2 and 5 give 135, types 3 and 6 give 166, type 4 gives 127;
                // other types leave fixedWidth untouched.
                switch (this.type) {
                    case 0:
                        this.fixedWidth = (int) (Math.min(this.width, this.height) / 2.0f);
                        return;
                    case 1:
                        this.fixedWidth = (int) (Math.min(this.width, this.height) / 2.3f);
                        return;
                    case 2:
                    case 5:
                        this.fixedWidth = (int) (Math.min(this.width, this.height) / 8.0f);
                        return;
                    case 3:
                    case 6:
                        this.fixedWidth = (int) (Math.min(this.width, this.height) / 6.5f);
                        return;
                    case 4:
                        this.fixedWidth = (int) (Math.min(this.width, this.height) / 8.5f);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    @Override
    public void resetSpeedAngle() {
        switch (this.mode) {
            case 4:
                // Per-update rotation step for mode 4, chosen once per reset: half a degree either
                // way.
                this.speedAngle = mRandom.nextBoolean() ? 0.5f : -0.5f;
                return;
            default:
                return;
        }
    }

    @Override
    public void resetStartEndAngle() {
        switch (this.mode) {
            case 0:
                // Mode 0 never sets endAngle; updateAngle multiplies this -5 by the angle
                // interpolator, so an interpolated 1 gives -5.
                this.startAngle = -5.0f;
                return;
            case 1:
                this.startAngle = 0.0f;
                this.endAngle = mRandom.nextFloat() * 360.0f * 5.0f;
                return;
            case 2:
                this.startAngle = 0.0f;
                this.endAngle = mRandom.nextFloat() * 360.0f * 5.0f;
                return;
            case 3:
                this.startAngle = 0.0f;
                // nextFloat() * 2 - 1 lies in [-1, 1), so after scaling the end angle is in [-360,
                // 360), up to one turn either way.
                this.endAngle = (mRandom.nextFloat() * 2.0f) - 1.0f;
                this.endAngle *= 360.0f;
                return;
            default:
                super.resetStartEndAngle();
                return;
        }
    }

    @Override
    public void resetStartEndPosition() {
        switch (this.mode) {
            case 1:
                // Starts beyond the -xMax edge, with bounds -1.2 and -1.1 times xMax, and Y within
                // a quarter of yMax either side of 0.
                this.startX = getRandomValue((-this.xMax) * 1.2f, (-this.xMax) * 1.1f);
                this.startY = getRandomValue((-this.yMax) / 4.0f, this.yMax / 4.0f);
                // A coin toss picks the exit: past +xMax at 1.1 times xMax, or past +yMax at 1.1
                // times yMax, with the other coordinate from scaleDivideAdd.
                if (mRandom.nextBoolean()) {
                    this.endX = this.xMax * 1.1f;
                    this.endY = StringMathUtils.scaleDivideAdd(mRandom.nextFloat(), this.yMax, 4.0f, (this.yMax * 3.0f) / 4.0f);
                    return;
                }
                this.endX = StringMathUtils.scaleDivideAdd(mRandom.nextFloat(), this.xMax, 4.0f, (this.xMax * 3.0f) / 4.0f);
                this.endY = this.yMax * 1.1f;
                return;
            case 2:
                // Enters beyond +xMax with Y between 0.7 yMax and yMax, and ends within 0 to
                // xMax/2 in X and 0 to 0.2 yMax in Y, so it moves inward toward lower Y.
                this.startX = this.xMax * 1.1f;
                this.endX = getRandomValue(0.0f, this.xMax / 2.0f);
                this.startY = getRandomValue(this.yMax * 0.7f, this.yMax);
                this.endY = getRandomValue(0.0f, this.yMax * 0.2f);
                return;
            default:
                super.resetStartEndPosition();
                return;
        }
    }

    @Override
    public void resetStartEndScale() {
        switch (this.mode) {
            // Mode 1 sets no scales, so startScale and endScale keep earlier values; mode 3 pins
            // both to 1.
            case 1:
                break;
            case 3:
                float f = 1.0f * 1.0f;
                this.startScale = f;
                this.endScale = f;
                break;
            default:
                super.resetStartEndScale();
                break;
        }
    }

    @Override
    public void resetStartEndX() {
        switch (this.mode) {
            case 3:
                // startX spans up to 7/8 of xMax on either side; endX is built from startX, xMax
                // and 6 through scaleDivideAdd.
                this.startX = LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f) * this.xMax * 7.0f / 8.0f;
                this.endX = StringMathUtils.scaleDivideAdd(LayoutRegistry.nextFloatScaledMinus(mRandom, 2.0f, 1.0f), this.xMax, 6.0f, this.startX);
                return;
            default:
                super.resetStartEndX();
                return;
        }
    }

    @Override
    public void resetStartEndY() {
        switch (this.mode) {
            case 3:
                // Travels from the +yMax edge to 1.2 times past the opposite edge: with yMax 1,
                // from 1 to -1.2.
                this.startY = this.yMax * 1.0f;
                this.endY = (-this.startY) * 1.2f;
                return;
            default:
                super.resetStartEndY();
                return;
        }
    }

    private final void resetStartEndScale2() {
    }

    @Override
    public void updateAlpha() {
        switch (this.mode) {
            case 1:
                // Mode 1 stays fully opaque; modes 2 and 3 fade through the TrapezoidInterpolator
                // set in initInterpolator.
                this.alpha = 1.0f;
                return;
            case 2:
                this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
                return;
            case 3:
                this.alpha = this.mAlphaInterpolator.getInterpolation(this.currentProgress);
                return;
            default:
                super.updateAlpha();
                return;
        }
    }

    @Override
    public void updateAngle() {
        switch (this.mode) {
            case 0:
                this.angle = this.startAngle * this.mAngleInterpolator.getInterpolation(this.currentProgress);
                return;
            case 4:
                // Types 0 and 1 never rotate. Types 2 to 6 add speedAngle on each call and snap to
                // 0 once the magnitude exceeds 360; at 0.5 per call that takes 721 calls (360.5).
                switch (this.type) {
                    case 0:
                    case 1:
                        this.angle = 0.0f;
                        return;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        this.angle += this.speedAngle;
                        if (Math.abs(this.angle) > 360.0f) {
                            this.angle = 0.0f;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                super.updateAngle();
                return;
        }
    }

    @Override
    public void updatePosition() {
        switch (this.mode) {
            case 0:
                // X stays near the -xMax edge, inset by 0.9 of the texture's width percentage;
                // only Y follows progress.
                this.x = ((-this.xMax) + (getWidthPercentage(getTextureWidth()) * 0.9f)) * 1.0f;
                this.y = StringMathUtils.scaleMultiplyAdd(this.mYInterpolator.getInterpolation(this.currentProgress), this.yMax, 0.01f, this.yMax * 0.7f);
                return;
            case 3:
                super.updatePosition();
                getBound(this.mBound, this.x, this.y);
                return;
            case 4:
                // Positions use only texture and view sizes, so each type stays put. Types 0, 2, 3
                // and 4 sit inside the +xMax/+yMax corner and types 1, 5 and 6 inside the opposite
                // corner.
                switch (this.type) {
                    case 0:
                        // Example: xMax 1 with a 540-wide texture in a 1080-wide view gives x = 1
                        // - 0.5 × 7/8 = 0.5625.
                        this.x = (this.xMax - (((((this.xMax * ((getTextureWidth() * 1.0f) / this.width)) * 1.0f) * 7.0f) / 8.0f) * 1.0f)) * 1.0f;
                        this.y = (this.yMax - (((this.yMax * ((1.0f * getTextureHeight()) / this.height)) * 1.0f) * 1.0f)) * 1.0f;
                        return;
                    case 1:
                        this.x = (((-this.xMax) + ((((this.xMax * ((getTextureWidth() * 1.0f) / this.width)) * 1.0f) * 7.0f) / 8.0f)) * 1.0f) * 1.0f;
                        this.y = (((-this.yMax) + ((((1.0f * this.yMax) * ((1.0f * getTextureHeight()) / this.height)) * 1.0f) * 1.0f)) * 1.0f) * 1.0f;
                        return;
                    case 2:
                        this.x = (this.xMax - ((this.xMax * ((getTextureWidth() * 1.5f) / this.width)) * 1.0f)) * 1.0f;
                        this.y = (this.yMax - ((((this.yMax * ((getTextureHeight() * 3.0f) / this.height)) * 1.0f) * 1.0f) * 1.0f)) * 1.0f;
                        return;
                    case 3:
                        this.x = (this.xMax - ((this.xMax * ((getTextureWidth() * 1.2f) / this.width)) * 1.0f)) * 1.0f;
                        this.y = (this.yMax - ((((this.yMax * ((getTextureHeight() * 4.0f) / this.height)) * 1.0f) * 1.0f) * 1.0f)) * 1.0f;
                        return;
                    case 4:
                        this.x = (this.xMax - ((this.xMax * ((getTextureWidth() * 3.5f) / this.width)) * 1.0f)) * 1.0f;
                        this.y = (this.yMax - ((((this.yMax * ((getTextureHeight() * 1.5f) / this.height)) * 1.0f) * 1.0f) * 1.0f)) * 1.0f;
                        return;
                    case 5:
                        this.x = (((-this.xMax) + ((this.xMax * ((getTextureWidth() * 0.8f) / this.width)) * 1.0f)) * 1.0f) * 1.0f;
                        this.y = (((-this.yMax) + ((((1.0f * this.yMax) * ((getTextureHeight() * 3.0f) / this.height)) * 1.0f) * 1.0f)) * 1.0f) * 1.0f;
                        return;
                    case 6:
                        this.x = (((-this.xMax) + ((this.xMax * ((getTextureWidth() * 1.0f) / this.width)) * 1.0f)) * 1.0f) * 1.0f;
                        this.y = (((-this.yMax) + ((((1.0f * this.yMax) * ((1.2f * getTextureHeight()) / this.height)) * 1.0f) * 1.0f)) * 1.0f) * 1.0f;
                        return;
                    default:
                        return;
                }
            default:
                super.updatePosition();
                return;
        }
    }

    @Override
    public final void updateScale() {
        // Mode 3 leaves scale as it was; every other mode, unknown ones included, pins it to 1.
        switch (this.mode) {
            case 0:
                this.scale = 1.0f;
                return;
            case 1:
                this.scale = 1.0f;
                return;
            case 2:
                this.scale = 1.0f;
                return;
            case 3:
                break;
            default:
                this.scale = 1.0f;
                break;
        }
    }

    private final void updateScale2() {
    }
}
