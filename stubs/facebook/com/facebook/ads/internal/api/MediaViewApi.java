package com.facebook.ads.internal.api;

import com.facebook.ads.MediaView;

/**
 * Stand-in for Facebook Audience Network's media view API (the SDK is not served by any
 * registry): it sets up a MediaView, which stays empty because no ad loads.
 */
public interface MediaViewApi extends AdComponentViewApi {
    void initialize(AdViewConstructorParams params, MediaView mediaView);
}
