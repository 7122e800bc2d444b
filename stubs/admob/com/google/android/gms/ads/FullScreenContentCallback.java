package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served by any
 * registry). No ad is ever shown, so nothing calls it.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }
}
