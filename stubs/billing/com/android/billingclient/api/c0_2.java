package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

/**
 * Stand-in (Play Billing, not served by any registry): makes the log events that the client
 * records.
 */
public final class c0_2 {

    private c0_2() {
    }

    /** A failure event: its reason, the operation and the result. */
    public static zzga a(int reason, int operation, BillingResult result) {
        return new zzga(reason, operation, result.a);
    }

    /** A status event of the operation. */
    public static zzge c(int operation) {
        return new zzge(operation);
    }
}
