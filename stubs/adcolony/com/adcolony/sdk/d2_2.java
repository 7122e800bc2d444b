package com.adcolony.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's message registry and queue. Only the members that the app's files use are
 * here; the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public class d2_2 {
    public final LinkedHashMap a = new LinkedHashMap();
    public final HashMap<String, ArrayList> c = new HashMap<>();
    public final LinkedBlockingQueue e = new LinkedBlockingQueue();
    public boolean f;
    public Future i;

    public void a() {
    }

    public void a(i4_2 request) {
    }

    public static void b(d2_2 registry, u1_2 message) {
    }

    public void c(int moduleId) {
    }

    public boolean f() {
        return f;
    }
}
