package com.adcolony.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's entry: its executor, zones and switch-off. Only the members that the app's
 * files use are here; the SDK is never configured in this build, so no ad is loaded and no message
 * reaches a controller.
 */
public class f {
    public static ExecutorService a_5 = Executors.newSingleThreadExecutor();

    public static v_2 a(String zoneId) {
        return new v_2(zoneId);
    }

    /** Turns the SDK off until the next launch. */
    public static void e() {
    }
}
