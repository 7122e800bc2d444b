package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad (the SDK is not served by any registry).
 */
public interface Ad {
}
