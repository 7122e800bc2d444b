package com.adcolony.sdk;

import android.animation.TimeInterpolator;

/**
 * R8-merged value class. As an interpolator it is the depth curve of a page moving away: steep at
 * first, flattening out towards 1. As an empty configuration object it is what the picker's locale
 * tracker and the ad request cache pass around.
 */
public final class q2_2 implements TimeInterpolator {
    private static final float FOCAL_LENGTH = 0.5f;

    @Override
    public float getInterpolation(float input) {
        return (1.0f - FOCAL_LENGTH / (FOCAL_LENGTH + input))
                / (1.0f - FOCAL_LENGTH / (FOCAL_LENGTH + 1.0f));
    }
}
