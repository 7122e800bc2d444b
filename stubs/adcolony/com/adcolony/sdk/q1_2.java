package com.adcolony.sdk;

import java.util.HashMap;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's ad registry by id. Only the members that the app's files use are here; the SDK
 * is never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class q1_2 {
    public final HashMap b = new HashMap();
    public final HashMap<String, r_2> c = new HashMap<>();
    public final HashMap e = new HashMap();
    public final HashMap f = new HashMap();
    public final Object g = new Object();

    public void c(b1_2 container) {
    }

    public void c(int id) {
    }

    public static void d(String id, String key) {
    }
}
