package com.adcolony.sdk;

import app.dispatch.AdListenerCallback;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A listener for the SDK's messages of one type. Only the members that the app's files use
 * are here; the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public interface i2_2 {
    void a(AdListenerCallback message);
}
