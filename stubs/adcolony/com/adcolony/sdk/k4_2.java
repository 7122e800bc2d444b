package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The state of the app's session for the SDK. Only the members that the app's files use
 * are here; the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public class k4_2 {
    public long c;
    public boolean d;
    public boolean f_2;
    public boolean g;
    public boolean h;
    public boolean i;
    public boolean j;
}
