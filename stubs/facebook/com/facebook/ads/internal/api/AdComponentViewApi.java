package com.facebook.ads.internal.api;

/**
 * Stand-in for Facebook Audience Network's view API of an ad component (the SDK is not served by
 * any registry).
 */
public interface AdComponentViewApi {
}
