package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.internal.api.MediaViewApi;

/**
 * Stand-in for Facebook Audience Network's loader of its implementation (the SDK is not served by
 * any registry): the media view API it gives leaves the view empty, as no ad loads here.
 */
public final class DynamicLoader {
    public MediaViewApi createMediaViewApi() {
        return (params, mediaView) -> mediaView.removeAllViews();
    }
}
