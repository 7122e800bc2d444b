package com.adcolony.sdk;

import android.content.Context;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The web view of an MRAID ad. Only the members that the app's files use are here; the SDK
 * is never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class d3_2 extends p0_2 {
    public boolean D;
    public int F;
    public u1_2 j = new u1_2();
    public int o;
    public int p;

    public d3_2(Context context) {
        super(context);
    }
}
