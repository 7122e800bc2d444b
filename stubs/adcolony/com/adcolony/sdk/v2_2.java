package com.adcolony.sdk;

import java.util.HashMap;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's controller. It is never configured here, so it starts no session. Only the
 * members that the app's files use are here; the SDK is never configured in this build, so no ad
 * is loaded and no message reaches a controller.
 */
public class v2_2 {
    public static String Y = "";
    public final d2_2 a_5 = new d2_2();
    public final d2_2 b = new d2_2();
    public final q1_2 d = new q1_2();
    public final x4_2 h = new x4_2();
    public final HashMap q = new HashMap();
    public final HashMap v = new HashMap();
    public final v1_2 D = new v1_2();
    public boolean B;
    public boolean F;
    public boolean H;
    public boolean K;
    public Object O;
    public long V;
    public int W;
    public boolean X;
    public u1_2 t;
    public final k4_2 session = new k4_2();
    public String w = "";
    public String x = "";
    public String y = "";
    private final q_2 log = new q_2();
    private final a4_2 launch = new a4_2();

    public void b() {
    }

    public k4_2 q() {
        return session;
    }

    public void d() {
    }

    /** Marks that an ad left the app (a redirect); no session runs here. */
    public void a() {
    }

    public void i(u1_2 response) {
    }

    public void j() {
    }

    public q1_2 k() {
        return d;
    }

    public a4_2 l() {
        return launch;
    }

    public x4_2 m() {
        return h;
    }

    public q_2 n() {
        return log;
    }

    public d2_2 o() {
        return a_5;
    }

    public x4_2 r() {
        return h;
    }
}
