package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's heartbeat interval. Only the members that the app's files use are here; the
 * SDK is never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class k5_2 {
    public final long a;

    public k5_2(long interval) {
        this.a = interval;
    }

    public long a() {
        return a;
    }
}
