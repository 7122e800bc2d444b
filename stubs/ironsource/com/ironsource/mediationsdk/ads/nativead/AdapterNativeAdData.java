package com.ironsource.mediationsdk.ads.nativead;

/**
 * Stand-in for ironSource's AdapterNativeAdData (the SDK is not served by any registry).
 */
public abstract class AdapterNativeAdData {
}
