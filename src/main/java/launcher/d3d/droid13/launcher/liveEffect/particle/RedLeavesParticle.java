/*
 * Drives red leaf particles whose behaviour follows the base field type. Type 0 stays near the
 * (xMax, yMax) corner and swings in place. Type 1 swings there for the first half of its progress,
 * then uses the base angle update and travels toward x = -1.1 * xMax. Type 2 sits still near the
 * corner and is the only type that can be touched. Leaf size comes from resetFixedWidth and the
 * texture's aspect ratio, swinging happens about the axis set in resetCustomAxisOfRotation, and
 * every cycle lasts a fixed 10000.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import launcher.d3d.droid13.launcher.liveEffect.PolylineInterpolator;

public final class RedLeavesParticle extends Particle {
    /**
     * Its output is assigned straight to angle in updateAngle, so its points act as swing angles
     * between -15 and 10.
     */
    private PolylineInterpolator mSwingInterpolator;

    public RedLeavesParticle(int[] textureWidth, int[] textureHeight, int[] textureId, int type, int[] floatData, boolean isOpenHardwareAcceleration) {
        super(textureWidth, textureHeight, textureId, type, floatData, isOpenHardwareAcceleration);
    }

    @Override
    public final boolean isCustomAxisOfRotation() {
        // Rotation about the custom axis is on for type 0 all cycle, and for type 1 only while
        // currentProgress is below 0.5.
        int i = this.type;
        if (i == 0) {
            return true;
        }
        if (i != 1) {
            return (Object) this instanceof Lotus1Particle;
        }
        return this.currentProgress < 0.5f;
    }

    @Override
    public final void initInterpolator() {
        // One instance is shared by x, y and angle; scale and alpha get no interpolator because
        // updateScale and updateAlpha fix both at 1.
        PolylineInterpolator polylineInterpolator = new PolylineInterpolator(0.0f, 0.0f, 1.0f);
        this.mXInterpolator = polylineInterpolator;
        this.mYInterpolator = polylineInterpolator;
        this.mAngleInterpolator = polylineInterpolator;
        this.mSwingInterpolator = new PolylineInterpolator(0.0f, -15.0f, 0.0f, 10.0f, 0.0f);
    }

    @Override
    public final boolean isFixedWidth() {
        return true;
    }

    @Override
    public final boolean isTouch(float touchX, float touchY) {
        // Only type 2 can be hit, and only when the base hit test also passes.
        return this.type == 2 && super.isTouch(touchX, touchY);
    }

    @Override
    public final boolean needReset() {
        // Because resetActiveTime always sets 10000, every cycle ends once currentActiveTime
        // reaches 10000.
        return this.currentActiveTime >= this.activeTime;
    }

    @Override
    public final void resetActiveTime() {
        this.activeTime = 10000;
    }

    @Override
    public final void resetCustomAxisOfRotation() {
        // The axis sits at x 0, and y is texture height over view height; for example 240 / 1920 =
        // 0.125.
        this.customAxisEndX = 0.0f;
        this.customAxisStartX = 0.0f;
        float textureHeight = (getTextureHeight() * 1.0f) / this.height;
        this.customAxisEndY = textureHeight;
        this.customAxisStartY = textureHeight;
        this.customAxisEndZ = 1.0f;
    }

    @Override
    public final void resetFixedWidth() {
        float size;
        float divisor;
        int i = this.type;
        // Types 0 and 1 get an eighth of the shorter view side and type 2 two thirds of it; on a
        // 1080 x 1920 view that is 135 and 720 after the int cast. Other types leave fixedWidth
        // unchanged.
        if (i == 0 || i == 1) {
            size = Math.min(this.width, this.height);
            divisor = 8.0f;
        } else if (i != 2) {
            return;
        } else {
            size = Math.min(this.width, this.height);
            divisor = 1.5f;
        }
        this.fixedWidth = (int) (size / divisor);
    }

    @Override
    public final void resetStartEndAngle() {
        int i = this.type;
        if (i == 1) {
            this.startAngle = 0.0f;
            // Type 1 spins up to three turns either way: (nextFloat * 2 - 1) * 1080 lies between
            // -1080 and 1080. Type 0 keeps its old angles, which updateAngle does not use.
            this.endAngle = ((launcher.d3d.droid13.launcher.liveEffect.particle.Particle.mRandom.nextFloat() * 2.0f) - 1.0f) * 360.0f * 3.0f;
        } else if (i != 2) {
        } else {
            this.endAngle = 0.0f;
            this.startAngle = 0.0f;
        }
    }

    @Override
    public final void resetStartEndPosition() {
        // With 1080 as the shorter side, leafWidth = 1080 / 1.5 * 0.6 = 432; leafHeight keeps the
        // texture ratio, so a 100 x 150 texture gives 150 * 432 / 100 * 0.6 = 388.8.
        float leafWidth = Math.min(this.width, this.height) / 1.5f * 0.6f;
        float leafHeight = this.textureHeight[0] * leafWidth / this.textureWidth[0] * 0.6f;
        int i = this.type;
        if (i == 0) {
            float f = this.xMax;
            // The inset is the leaf's share of the width with a 1.1 margin: 432 / 1080 * 1.1 =
            // 0.44, so startX = 0.56 * xMax. Y uses a 1.21 margin, and start equals end, so type 0
            // never moves.
            this.startX = f - ((leafWidth / this.width) * f * 1.1f);
            this.endX = this.startX;
            float f2 = this.yMax;
            this.startY = f2 - ((leafHeight / this.height) * f2 * 1.21f);
            this.endY = this.startY;
        } else if (i == 1) {
            float f = this.xMax;
            this.startX = f - (((leafWidth * 1.0f) / this.width) * f * 1.1f);
            float f2 = this.yMax;
            this.startY = f2 - (((1.0f * leafHeight) / this.height) * f2 * 1.21f);
            // Type 1 starts where type 0 sits but ends past -xMax, at a random y from -0.75 * yMax
            // to -yMax.
            this.endX = (-f) * 1.1f;
            float nextFloat = -launcher.d3d.droid13.launcher.liveEffect.particle.Particle.mRandom.nextFloat();
            float f3 = this.yMax;
            this.endY = ((nextFloat * f3) / 4.0f) - ((f3 * 3.0f) / 4.0f);
        } else if (i == 2) {
            // Type 2 is inset by its actual texture size rather than the leaf estimate, and it
            // stays put.
            this.startX = this.xMax - (((getTextureWidth() * 1.0f) / this.width) * this.xMax);
            this.startY = this.yMax - (((getTextureHeight() * 1.0f) / this.height) * this.yMax);
            this.endX = this.startX;
            this.endY = this.startY;
        }
    }

    @Override
    public final void updateAlpha() {
        this.alpha = 1.0f;
    }

    @Override
    public final void updateAngle() {
        float interpolation;
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return;
                }
                interpolation = 0.0f;
            } else if (this.currentProgress <= 0.5f) {
                // Type 1 swings while progress is at most 0.5 and then switches to the base angle
                // update.
                interpolation = this.mSwingInterpolator.getInterpolation(this.currentProgress);
            } else {
                super.updateAngle();
                return;
            }
        } else {
            interpolation = this.mSwingInterpolator.getInterpolation(this.currentProgress);
        }
        this.angle = interpolation;
    }

    @Override
    public final void updatePosition() {
        super.updatePosition();
        // Recomputes mBound at the new x and y after each move, so the bound follows the leaf.
        getBound(this.mBound, this.x, this.y);
    }

    @Override
    public final void updateScale() {
        this.scale = 1.0f;
    }
}
