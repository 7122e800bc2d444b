package com.google.android.gms.ads.interstitial;

import android.app.Activity;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served by any registry). The
 * stand-in loads none, so no instance exists.
 */
public abstract class InterstitialAd {

    public abstract void show(Activity activity);
}
