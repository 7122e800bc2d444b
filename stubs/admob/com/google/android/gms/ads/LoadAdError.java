package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served by any registry): why an ad
 * did not load.
 */
public class LoadAdError {
}
