package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzhe;

/**
 * Stand-in (Play Billing, not served by any registry): the transport of the billing log. a tells
 * whether it is set up, b is the transport; a(event) sends nothing.
 */
public final class f0_2 {
    public boolean a;
    public Object b;

    public void a(zzhe event) {
    }
}
