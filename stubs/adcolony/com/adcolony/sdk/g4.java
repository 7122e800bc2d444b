package com.adcolony.sdk;

import java.util.Map;

import app.dispatch.AdListenerCallback;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. Told when a web request of the SDK has finished. Only the members that the app's files
 * use are here; the SDK is never configured in this build, so no ad is loaded and no message
 * reaches a controller.
 */
public interface g4 {
    void g(i4_2 response, AdListenerCallback message, Map headers);
}
