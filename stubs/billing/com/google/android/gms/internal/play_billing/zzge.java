package com.google.android.gms.internal.play_billing;

/**
 * Stand-in (Play Billing, not served by any registry): a status event of the billing log.
 */
public final class zzge {
    public final int operation;

    public zzge(int operation) {
        this.operation = operation;
    }
}
