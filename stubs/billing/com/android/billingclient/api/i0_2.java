package com.android.billingclient.api;

import android.content.Context;

/**
 * Stand-in (Play Billing, not served by any registry): the broadcast manager of the client; a is
 * the context, b the listener told of purchase updates, d and e its receivers.
 */
public final class i0_2 {
    public final Context a;
    public final PurchasesUpdatedListener b;
    public final h0_2 d = new h0_2();
    public final h0_2 e = new h0_2();

    public i0_2(Context context, PurchasesUpdatedListener listener) {
        this.a = context;
        this.b = listener;
    }
}
