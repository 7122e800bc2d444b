/*
 * Holds one animation segment between a start value and an end value over a frame range, and turns
 * those frames into fractions of the composition's span. getStartProgress computes (startFrame −
 * composition.j) / (composition.k − composition.j), and getEndProgress adds the segment's own
 * share, (endFrame − startFrame) over that same span. Both results are cached in fields where
 * Float.MIN_VALUE means not yet computed. A keyframe built from a single value has no composition,
 * so its progress is always 0 at the start and 1 at the end.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.h;

public class Keyframe {

    /**
     * Start value of the keyframe animation.
     */
    public final Object startValue;

    /**
     * End value of the keyframe animation.
     */
    public Object endValue;

    public final h composition;
    public Float endFrame;
    public final float startFrame;

    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    /**
     * Float.MIN_VALUE marks an empty cache. The progress getters fill these fields on their first
     * call when a composition is present.
     */
    public float startProgressCache = Float.MIN_VALUE;
    public float endProgressCache = Float.MIN_VALUE;

    public PointF startPoint = null;
    public PointF endPoint = null;

    public final Interpolator startInterpolator;
    public final Interpolator endInterpolator;
    public final Interpolator xInterpolator;

    /**
     * Only the start interpolator is kept here. The end and x interpolators stay null.
     */
    public Keyframe(h composition, Object startValue,
                    Object endValue, Interpolator startInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = null;
        this.xInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets all three interpolators.
     */
    public Keyframe(h composition, Object startValue,
                    Object endValue, Interpolator startInterpolator, Interpolator endInterpolator, Interpolator xInterpolator, float startFrame,
                    Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = startInterpolator;
        this.endInterpolator = endInterpolator;
        this.xInterpolator = xInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Leaves endFrame null, so getEndProgress reports 1 for this keyframe.
     */
    public Keyframe(h composition, Object startValue, Object endValue,
                    Interpolator endInterpolator, Interpolator xInterpolator,
                    float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startInterpolator = null;
        this.endInterpolator = endInterpolator;
        this.xInterpolator = xInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Keyframe without composition whose start and end values are the same.
     */
    public Keyframe(Object value) {
        composition = null;
        startValue = value;
        endValue = value;
        startInterpolator = null;
        endInterpolator = null;
        xInterpolator = null;
        // These extreme frames are never used for progress, because a null composition makes the
        // getters return 0 and 1 directly.
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Returns 1 when there is no composition or no endFrame. Otherwise it adds the segment's span
     * share to the start progress. For example, with j=0, k=100, startFrame=25 and endFrame=75,
     * the result is 0.25 + 50/100 = 0.75.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgressCache == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgressCache = 1f;
            } else {
                float startProgress = getStartProgress();
                float endValueStartProgress = ((endFrame - startFrame) / (composition.k - composition.j));
                endProgressCache = startProgress + endValueStartProgress;
            }
        }
        return endProgressCache;
    }

    /**
     * With j=0, k=100 and startFrame=25, the result is (25 − 0) / (100 − 0) = 0.25. It is computed
     * once and then served from startProgressCache.
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgressCache == Float.MIN_VALUE) {
            float frameDiff = composition.j;
            startProgressCache = (startFrame - frameDiff) / (composition.k - frameDiff);
        }
        return startProgressCache;
    }

    /**
     * Whether no interpolator is set.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    public final boolean hasNoInterpolator() {
        if (startInterpolator == null && endInterpolator == null && xInterpolator == null) {
            return true;
        }
        return false;
    }


    @Override
    public final String toString() {
        // Only startInterpolator is printed, even when the end and x interpolators are set.
        return "Keyframe{" + "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + startInterpolator +
                '}';
    }
}
