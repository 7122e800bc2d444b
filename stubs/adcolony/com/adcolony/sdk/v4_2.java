package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A file request of the SDK. Only the members that the app's files use are here; the SDK
 * is never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class v4_2 {
    public x4_2 b;
}
