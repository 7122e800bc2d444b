package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's DynamicLoaderFactory (the SDK is not served by any
 * registry).
 */
public final class DynamicLoaderFactory {
    public static DynamicLoader makeLoader(Context context) {
        return new DynamicLoader();
    }
}
