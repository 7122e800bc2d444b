package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's session timer. Only the members that the app's files use are here; the SDK is
 * never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class q4_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
