/*
 * Wraps a callback object. getValue records the start and end values in one reused Pair2 and
 * returns the callback itself.
 */
package app.animation;

import com.airbnb.lottie.c0_2;

public final class LottieValueCallback {
    public final Pair2 pair = new Pair2();
    public final Object callback;

    public LottieValueCallback(c0_2 lottieValueCallback) {
        this.callback = lottieValueCallback;
    }

    /**
     * Each call overwrites the shared pair, so earlier values are replaced.
     */
    public final Object getValue(Object startValue, Object endValue) {
        pair.first = startValue;
        pair.second = endValue;
        return callback;
    }
}
