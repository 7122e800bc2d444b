package com.adcolony.sdk;

import app.dispatch.AdListenerCallback;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A web request of the SDK: its message, its listener, and when done, its body (m) and
 * result (n). Only the members that the app's files use are here; the SDK is never configured in
 * this build, so no ad is loaded and no message reaches a controller.
 */
public class i4_2 {
    public final AdListenerCallback a;
    public final g4 b;
    public String m = "";
    public boolean n;

    public i4_2(AdListenerCallback message, g4 listener) {
        this.a = message;
        this.b = listener;
    }
}
