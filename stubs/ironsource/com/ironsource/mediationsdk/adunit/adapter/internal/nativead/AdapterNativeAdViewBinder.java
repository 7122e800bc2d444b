package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

/**
 * Stand-in for ironSource's AdapterNativeAdViewBinder (the SDK is not served by any registry).
 */
public abstract class AdapterNativeAdViewBinder {
}
