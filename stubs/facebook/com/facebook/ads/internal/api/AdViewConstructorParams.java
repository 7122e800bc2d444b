package com.facebook.ads.internal.api;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's constructor arguments of an ad view (the SDK is not
 * served by any registry).
 */
public final class AdViewConstructorParams {
    private final Context context;

    public AdViewConstructorParams(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
