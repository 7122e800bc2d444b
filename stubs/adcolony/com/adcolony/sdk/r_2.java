package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. An interstitial ad of the SDK. Only the members that the app's files use are here; the
 * SDK is never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class r_2 {
    public s_2 a_5;
    public Object b;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public int l;

    public boolean a() {
        return l == 6;
    }
}
