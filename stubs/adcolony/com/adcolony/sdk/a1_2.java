package com.adcolony.sdk;

import android.content.Context;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The web view of an SDK module. Only the members that the app's files use are here; the
 * SDK is never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class a1_2 extends p0_2 {
    public Object A;
    public boolean B;
    public boolean D;
    public String z;
    public u1_2 j = new u1_2();

    public a1_2(Context context) {
        super(context);
    }

    public int A() {
        return a_5;
    }

    public void f(String script) {
        evaluateJavascript(script, null);
    }

    public r_2 j() {
        return null;
    }

    public int n() {
        return a_5;
    }
}
