package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's NativeAdsManager (the SDK is not served by any
 * registry); the project only implements its listener.
 */
public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
