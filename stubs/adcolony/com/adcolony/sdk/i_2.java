package com.adcolony.sdk;

import app.callback.ClickHelper;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. An ad view's record. Only the members that the app's files use are here; the SDK is
 * never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class i_2 {
    public int a_5;
    public String d;
    public String f;
    public Object h;
    public boolean k;
    public ClickHelper u;

    public p0_2 b() {
        return null;
    }
}
