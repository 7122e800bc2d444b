package com.adcolony.sdk;

import android.content.res.Resources;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's launch data. Only the members that the app's files use are here; the SDK is
 * never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class a4_2 {
    public final v1_2 a_5 = new v1_2();

    public u1_2 d() {
        return new u1_2();
    }

    public u1_2 f() {
        return new u1_2();
    }

    public static float l() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
