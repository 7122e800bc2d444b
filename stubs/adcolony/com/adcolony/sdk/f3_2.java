package com.adcolony.sdk;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A deferred SDK task. Only the members that the app's files use are here; the SDK is
 * never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class f3_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public f3_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public void b() {
    }
}
