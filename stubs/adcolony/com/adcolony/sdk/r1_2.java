package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. An entry of the SDK's log. Only the members that the app's files use are here; the SDK
 * is never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class r1_2 {
    public int a;
    public boolean b;
}
