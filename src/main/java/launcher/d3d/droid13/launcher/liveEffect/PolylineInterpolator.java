/*
 * Maps an input in 0..1 onto a polyline through evenly spaced control values, so n values make n-1
 * segments. Each segment can have its own easing interpolator; a segment without one is linear.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

public final class PolylineInterpolator implements Interpolator {
    private final float[] mValues;
    private float[] mInputs;
    private Interpolator[] mInterpolators;
    private float mStep;

    /**
     * Replaces the easing of every segment with the same interpolator.
     */
    public void setInterpolator(AccelerateDecelerateInterpolator interpolator) {
        if (mInterpolators != null) {
            for (int i = 0; i < mInterpolators.length; i++) {
                mInterpolators[i] = interpolator;
            }
        }
    }

    public void setInterpolator(BaseInterpolator interpolator, int branchPosition) {
        if (mInterpolators != null) {
            // Only indexes 1 to segmentCount-1 are applied; other indexes are ignored.
            if (branchPosition > 0 && branchPosition < mInterpolators.length) {
                mInterpolators[branchPosition] = interpolator;
            }
        }
    }

    /**
     * With values 0, 1, 0.5 the inputs are 0, 0.5 and 1 and the step is 0.5; with fewer than two
     * values no inputs or segments exist.
     */
    public PolylineInterpolator(float... values) {
        mValues = values;
        if (mValues.length > 1) {
            mInputs = new float[values.length];
            mInterpolators = new Interpolator[mValues.length - 1];
            mStep = 1f / (mValues.length - 1);
            for (int i = 0; i < mValues.length; i++) {
                mInputs[i] = i * mStep;
            }
        }
    }

    @Override
    public float getInterpolation(float input) {
        if (mValues == null) {
            return 0;
        }
        if (mValues.length == 0) {
            return 0;
        }
        if (mValues.length == 1) {
            return mValues[0];
        }
        // Inputs outside 0..1 are clamped, so the result stays between the end values of the
        // curve.
        input = Math.max(0, Math.min(input, 1));
        int index = 0;
        // An input on a boundary belongs to the earlier segment because the first match breaks the
        // loop.
        for (int i = 0; i < mValues.length - 1; i++) {
            if (input == mInputs[i] || input == mInputs[i + 1]
                || (input > mInputs[i] && input < mInputs[i + 1])) {
                index = i;
                break;
            }
        }
        // Rescales to the segment's local 0..1 position, e.g. values 0, 1, 0.5 and input 0.75 give
        // index 1, local 0.5 and a linear result of 1 + (0.5 - 1) * 0.5 = 0.75.
        input = (input - mInputs[index]) / mStep;
        if (mInterpolators[index] != null) {
            return mValues[index] + (mValues[index + 1] - mValues[index])
                * mInterpolators[index].getInterpolation(input);
        }
        return mValues[index] + (mValues[index + 1] - mValues[index]) * input;
    }
}
