package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A listener that the SDK starts after a launch, and the SDK's launch state. Only the
 * members that the app's files use are here; the SDK is never configured in this build, so no ad
 * is loaded and no message reaches a controller.
 */
public interface m_2 {
    void initState();

    static boolean a() {
        return false;
    }

    static void b() {
    }
}
