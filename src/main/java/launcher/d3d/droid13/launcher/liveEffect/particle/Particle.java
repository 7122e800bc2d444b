package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.animation.TimeInterpolator;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.Random;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

/**
 * One sprite of a particle effect. The scene spans -xMax..xMax and -yMax..yMax with y growing
 * upward; a particle lives activeTime ms, moving from its start to its end values along the
 * interpolators, and is reset when needReset says so. The constructor only keeps the textures:
 * setup runs the init hooks once the surface size is known, so subclass fields set after super()
 * are in place when the hooks run.
 */
public abstract class Particle {
    public static final Random mRandom = new Random();

    protected int type;
    protected int[] textureWidth;
    protected int[] textureHeight;
    protected int[] textureHandle;
    protected int[] typeTextures;
    protected int textureIndex;
    protected int width;
    protected int height;
    protected float xMax;
    protected float yMax;
    protected float zMax;

    protected float x, y, z;
    protected float alpha = 1.0f;
    protected float scale = 1.0f;
    protected float angle;
    protected float projectionAngle;
    protected float currentProgress;
    protected int activeTime;
    protected int currentActiveTime;
    protected int minActiveTime;
    protected int maxActiveTime;

    protected float startX, endX, startY, endY, startZ, endZ;
    protected float startScale = 1.0f, endScale = 1.0f;
    protected float startAngle, endAngle;
    protected float startProjectionAngle, endProjectionAngle;
    protected float axisX, axisY, axisZ = 1.0f;
    protected float customAxisStartX, customAxisEndX, customAxisStartY, customAxisEndY, customAxisEndZ;
    protected int fixedWidth, fixedHeight, minWidth, maxWidth;
    private int limitWidth;
    protected float speedX, speedY, speedAngle, directionAngle;
    protected float distanceX, distanceY, distanceAngle, distanceScale;
    protected float gravityX, gravityY;
    protected final RectF mBound = new RectF();

    protected TimeInterpolator mXInterpolator;
    protected TimeInterpolator mYInterpolator;
    protected TimeInterpolator mZInterpolator;
    protected TimeInterpolator mScaleInterpolator;
    protected TimeInterpolator mAngleInterpolator;
    protected TimeInterpolator mAlphaInterpolator;

    public Particle(int[] textureWidth, int[] textureHeight, int[] textureHandle) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.textureHandle = textureHandle;
    }

    /**
     * typeTextures lists the texture indexes this type draws from; null means all of them. The
     * flag is the drawing hint of the factories and changes nothing here.
     */
    public Particle(int[] textureWidth, int[] textureHeight, int[] textureHandle, int type, int[] typeTextures, boolean flag) {
        this(textureWidth, textureHeight, textureHandle);
        this.type = type;
        this.typeTextures = typeTextures;
    }

    public static float getRandomValue(float min, float max) {
        return min + mRandom.nextFloat() * (max - min);
    }

    public static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    /**
     * Gives the particle its surface (in px) and scene extents, runs the init hooks and starts a
     * first life at a random point of it, so that a new effect does not start with every particle
     * at its start.
     */
    public final void setup(int width, int height, float xMax, float yMax, float zMax) {
        this.width = width;
        this.height = height;
        this.xMax = xMax;
        this.yMax = yMax;
        this.zMax = zMax;
        init();
        initInterpolator();
        initMaxMinActiveTime();
        reset();
        currentActiveTime = (int) (activeTime * mRandom.nextFloat());
    }

    protected void init() {
    }

    protected void initInterpolator() {
        LinearInterpolator linear = new LinearInterpolator();
        mXInterpolator = linear;
        mYInterpolator = linear;
        mZInterpolator = linear;
        mScaleInterpolator = linear;
        mAngleInterpolator = linear;
        mAlphaInterpolator = new TrapezoidInterpolator(0.125f);
    }

    protected void initMaxMinActiveTime() {
        minActiveTime = 5000;
        maxActiveTime = 10000;
    }

    public final void reset() {
        currentActiveTime = 0;
        currentProgress = 0.0f;
        resetActiveTime();
        resetTextureIndex();
        if (isFixedWidth()) {
            resetFixedWidth();
        }
        if (isFixedHeight()) {
            resetFixedHeight();
        }
        if (isLimitWidth()) {
            resetLimitWidth();
            limitWidth = (int) getRandomValue(minWidth, maxWidth);
        }
        resetStartEndScale();
        resetStartEndPosition();
        resetStartEndAngle();
        resetAxis();
        if (isCustomAxisOfRotation()) {
            resetCustomAxisOfRotation();
        }
        if (isSupportProjectionRotation()) {
            resetProjectionAngle();
        }
        resetSpeedX();
        resetSpeedY();
        resetSpeedAngle();
        resetAlpha();
    }

    /**
     * Advances the particle by elapsed ms and starts a new life once needReset says so.
     */
    public final void update(long elapsed) {
        currentActiveTime += (int) elapsed;
        currentProgress = activeTime <= 0 ? 1.0f : Math.min(1.0f, currentActiveTime / (float) activeTime);
        updatePosition();
        updateScale();
        updateAngle();
        updateAlpha();
        if (isSupportProjectionRotation()) {
            projectionAngle = lerp(startProjectionAngle, endProjectionAngle, currentProgress);
        }
        if (needReset()) {
            reset();
        }
    }

    protected boolean needReset() {
        return currentActiveTime >= activeTime;
    }

    protected void resetActiveTime() {
        activeTime = (int) getRandomValue(minActiveTime, maxActiveTime);
    }

    protected void resetTextureIndex() {
        if (typeTextures != null && typeTextures.length > 0) {
            textureIndex = typeTextures[mRandom.nextInt(typeTextures.length)];
        } else if (textureHandle != null && textureHandle.length > 0) {
            textureIndex = mRandom.nextInt(textureHandle.length);
        }
    }

    protected void resetAlpha() {
        alpha = 1.0f;
    }

    protected void resetAxis() {
        axisX = 0.0f;
        axisY = 0.0f;
        axisZ = 1.0f;
    }

    protected void resetCustomAxisOfRotation() {
        customAxisStartX = customAxisEndX = 0.0f;
        customAxisStartY = customAxisEndY = 0.0f;
        customAxisEndZ = 1.0f;
    }

    protected void resetFixedWidth() {
        fixedWidth = Math.min(width, height) / 8;
    }

    protected void resetFixedHeight() {
        fixedHeight = Math.min(width, height) / 8;
    }

    protected void resetLimitWidth() {
        minWidth = Math.min(width, height) / 16;
        maxWidth = Math.min(width, height) / 8;
    }

    protected void resetProjectionAngle() {
        startProjectionAngle = getRandomValue(0.0f, 360.0f);
        endProjectionAngle = getRandomValue(0.0f, 360.0f);
    }

    protected void resetSpeedX() {
    }

    protected void resetSpeedY() {
    }

    protected void resetSpeedAngle() {
    }

    protected void resetStartEndAngle() {
        startAngle = getRandomValue(0.0f, 360.0f);
        endAngle = startAngle + getRandomValue(-360.0f, 360.0f);
    }

    protected void resetStartEndPosition() {
        resetStartEndX();
        resetStartEndY();
        resetStartEndZ();
    }

    protected void resetStartEndScale() {
        startScale = 1.0f;
        endScale = 1.0f;
    }

    /** Falls straight down from somewhere across the width. */
    protected void resetStartEndX() {
        startX = getRandomValue(-xMax, xMax);
        endX = startX;
    }

    protected void resetStartEndY() {
        startY = yMax * 1.1f;
        endY = -yMax * 1.1f;
    }

    protected void resetStartEndZ() {
        startZ = 0.0f;
        endZ = 0.0f;
    }

    protected void updateAlpha() {
        alpha = mAlphaInterpolator.getInterpolation(currentProgress);
    }

    protected void updateAngle() {
        angle = lerp(startAngle, endAngle, mAngleInterpolator.getInterpolation(currentProgress));
    }

    protected void updatePosition() {
        x = lerp(startX, endX, mXInterpolator.getInterpolation(currentProgress));
        y = lerp(startY, endY, mYInterpolator.getInterpolation(currentProgress));
        TimeInterpolator zInterpolator = mZInterpolator != null ? mZInterpolator : mXInterpolator;
        z = lerp(startZ, endZ, zInterpolator.getInterpolation(currentProgress));
    }

    protected void updateScale() {
        scale = lerp(startScale, endScale, mScaleInterpolator.getInterpolation(currentProgress));
    }

    protected boolean isCustomAxisOfRotation() {
        return false;
    }

    protected boolean isFixedWidth() {
        return false;
    }

    protected boolean isFixedHeight() {
        return false;
    }

    protected boolean isLimitWidth() {
        return false;
    }

    protected boolean isSupportProjectionRotation() {
        return false;
    }

    public boolean isFlipX() {
        return false;
    }

    public boolean isFlipY() {
        return false;
    }

    /** The drawn width in px: the fixed or limited width when one applies, else the texture's. */
    public int getTextureWidth() {
        if (isFixedWidth() && fixedWidth > 0) {
            return fixedWidth;
        }
        if (isLimitWidth() && limitWidth > 0) {
            return limitWidth;
        }
        return textureWidth[textureIndex];
    }

    /** The drawn height in px, keeping the texture's proportions unless a fixed height is set. */
    public int getTextureHeight() {
        if (isFixedHeight() && fixedHeight > 0) {
            return fixedHeight;
        }
        int w = textureWidth[textureIndex];
        return w <= 0 ? textureHeight[textureIndex] : (int) ((long) textureHeight[textureIndex] * getTextureWidth() / w);
    }

    /** A length in px of the surface as a length in scene units across. */
    public final float getWidthPercentage(int px) {
        return width == 0 ? 0.0f : px * 2.0f * xMax / width;
    }

    public final float getHeightPercentage(int px) {
        return height == 0 ? 0.0f : px * 2.0f * yMax / height;
    }

    /** The particle's box centred on (x, y) in scene units; top is the larger y. */
    public final void getBound(RectF rectF, float x, float y) {
        float halfWidth = getWidthPercentage(getTextureWidth()) * scale / 2.0f;
        float halfHeight = getHeightPercentage(getTextureHeight()) * scale / 2.0f;
        rectF.set(x - halfWidth, y + halfHeight, x + halfWidth, y - halfHeight);
    }

    /** Whether a point in scene units lies on the particle. */
    public boolean isTouch(float touchX, float touchY) {
        getBound(mBound, x, y);
        return touchX >= mBound.left && touchX <= mBound.right && touchY <= mBound.top && touchY >= mBound.bottom;
    }

    public void setGravityValues(float[] values) {
        gravityX = values[0];
        gravityY = values[1];
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

    public final float getZ() {
        return z;
    }

    public final float getAlpha() {
        return alpha;
    }

    public final float getScale() {
        return scale;
    }

    public final float getAngle() {
        return angle;
    }

    public final float getProjectionAngle() {
        return projectionAngle;
    }

    public final int getTextureIndex() {
        return textureIndex;
    }

    /** The rotation axis: the custom one through its own pivot, else the particle's own. */
    public final float[] getRotation() {
        if (isCustomAxisOfRotation()) {
            return new float[]{customAxisStartX, customAxisStartY, customAxisEndX - customAxisStartX,
                    customAxisEndY - customAxisStartY, customAxisEndZ};
        }
        return new float[]{0.0f, 0.0f, axisX, axisY, axisZ};
    }
}
