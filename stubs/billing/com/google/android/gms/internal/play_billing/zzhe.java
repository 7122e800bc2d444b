package com.google.android.gms.internal.play_billing;

/**
 * Stand-in (Play Billing, not served by any registry): one billing log record, built by zzhd.
 */
public final class zzhe {
    public final zzgu client;
    public final zzga failure;
    public final zzge status;

    zzhe(zzgu client, zzga failure, zzge status) {
        this.client = client;
        this.failure = failure;
        this.status = status;
    }

    public static zzhd zzy() {
        return new zzhd();
    }
}
