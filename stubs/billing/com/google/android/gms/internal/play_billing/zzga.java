package com.google.android.gms.internal.play_billing;

/**
 * Stand-in (Play Billing, not served by any registry): a failure event of the billing log.
 */
public final class zzga {
    public final int reason;
    public final int operation;
    public final int responseCode;

    public zzga(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }
}
