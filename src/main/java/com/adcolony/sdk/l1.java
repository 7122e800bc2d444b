/*
 * Builds an i_2 from the stored context, listener and callback, then delivers it to c only if key
 * d can still be removed from e.e while holding e.g. If construction throws, the exception is
 * logged and, when the key was still present, a DispatchRunnable2 is posted through l5_2.p. Once
 * stored in e.f, the ad's result from b() may be reported through the ad manager before c is
 * filled.
 */
package com.adcolony.sdk;

import android.content.Context;

import app.dispatch.AdListenerCallback;
import app.store.DispatchRunnable2;

import com.android.wallpaper.module.EventLogger;

public final class l1 implements Runnable {
    public final q1_2 e;
    public final Context a;
    public final AdListenerCallback b;
    public final j c;
    public final String d;

    public l1(q1_2 e, Context a, AdListenerCallback b, j c, String d) {
        this.e = e;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        i_2 ad;
        try {
            ad = new i_2(a, b, c);
        } catch (RuntimeException runtimeException) {
            q_2.c(true, "" + runtimeException.toString(), 0, 0);
            ad = null;
        }
        synchronized (e.g) {
            // When d is already gone, the ad is dropped and c is never called; because removal
            // happens under the lock, a second run for the same key returns here.
            if (e.e.remove(d) == null) {
                return;
            }
            if (ad == null) {
                q1_2 owner = e;
                j adRequestCallback = c;
                owner.getClass();
                l5_2.p(new DispatchRunnable2(adRequestCallback, 6));
                return;
            }
            e.f.put(d, ad);
        }
        // These steps run after the lock is released, so callbacks on c are not made while holding
        // e.g.
        ad.h = c.b();
        p0_2 adInfo = ad.b();
        if (ad.h != null && adInfo != null) {
            q1_2 manager = EventLogger.getInstance().getAdManager();
            String str = adInfo.h_2;
            b1_2 adLoadInfo = adInfo.l;
            manager.getClass();
            l5_2.p(new p1(manager, str, adInfo, adLoadInfo, 0));
        }
        c.a((v3) null);
        c.onRequestFilled(ad);
    }
}
