package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in (Play Billing, not served by any registry): the connection of client d to the store's
 * billing service. A bound service counts as connected; its protocol is not spoken, so the client
 * then finds no purchases and no products. a is the lock, b set once the connection is given up,
 * c the listener waiting for the setup result.
 */
public final class b0_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public BillingClientStateListener c;
    public final c d;

    public b0_2(c client, BillingClientStateListener listener) {
        this.d = client;
        this.c = listener;
    }

    /** Hands the setup result to the waiting listener, unless the connection was given up. */
    public final void a(BillingResult result) {
        synchronized (a) {
            if (c != null && !b) {
                c.onBillingSetupFinished(result);
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        d.g = service;
        d.a = 2;
        a(e0_2.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        d.g = null;
        d.a = 0;
        synchronized (a) {
            if (c != null) {
                c.onBillingServiceDisconnected();
            }
        }
    }
}
