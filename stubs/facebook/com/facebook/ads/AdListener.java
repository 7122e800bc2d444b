package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdListener (the SDK is not served by any registry).
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
