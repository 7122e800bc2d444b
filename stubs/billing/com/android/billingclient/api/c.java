package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Stand-in for Play Billing's client (the billing library is not served by any registry). The
 * project's BillingManager binds the store's service itself and drives this client's state; the
 * client answers unpaid: once connected it finds no purchases and no products, and a purchase
 * flow ends as billing unavailable (response 3). It never reports a purchase.
 * Fields: a the state (0 disconnected, 1 connecting, 2 connected, 3 closed), b the library
 * version, d the broadcast manager, e the context, g the bound service, h the connection, n
 * whether acknowledging is supported, B the executor of requests.
 */
public final class c {
    public volatile int a;
    public final String b = "6.1.0";
    public final i0_2 d;
    public final Context e;
    public volatile Object g;
    public volatile b0_2 h;
    public boolean n;
    public ExecutorService B;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public c(Object config, Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.d = new i0_2(this.e, listener);
    }

    /** Whether a feature is supported; only subscriptions are. */
    public final BillingResult a(String feature) {
        if (!b()) {
            return e0_2.l;
        }
        return "subscriptions".equals(feature) ? e0_2.k : e0_2.b;
    }

    /** Whether the client is connected. */
    public final boolean b() {
        return a == 2 && g != null && h != null;
    }

    /** Starts a purchase flow: billing is unavailable, which the purchases listener hears too. */
    public final BillingResult c(Activity activity, BillingFlowParams params) {
        BillingResult result = b() ? e0_2.c : e0_2.l;
        zzb.zzk("BillingClient", "Purchase flow is not available.");
        d.b.onPurchasesUpdated(result, null);
        return result;
    }

    /** Queries product details: none are listed. */
    public final void d(Object params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(b() ? e0_2.k : e0_2.l, new ArrayList());
    }

    /** Queries the purchases of a type: none are found. */
    public final void e(Object params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(b() ? e0_2.k : e0_2.l, new ArrayList<Purchase>());
    }

    /** Queries SKU details: none are listed. */
    public final void f(Object params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(b() ? e0_2.k : e0_2.l, new ArrayList());
    }

    public final Handler g() {
        return handler;
    }

    /** The result that describes the current state when a request cannot be made. */
    public final BillingResult i() {
        return a == 0 || a == 3 ? e0_2.l : e0_2.j;
    }

    /**
     * Runs a request on the executor; if it has not finished after the timeout, it is cancelled
     * and onTimeout runs on the handler. Returns null when the request cannot be started.
     */
    public final Future k(Callable callable, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        if (B == null) {
            B = Executors.newSingleThreadExecutor();
        }
        try {
            final Future future = B.submit(callable);
            timeoutHandler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, timeoutMillis);
            return future;
        } catch (RejectedExecutionException e) {
            zzb.zzl("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    /** Records a failure event; the stand-in sends no log. */
    public final void l(zzga event) {
    }

    /** Records a status event; the stand-in sends no log. */
    public final void m(zzge event) {
    }
}
