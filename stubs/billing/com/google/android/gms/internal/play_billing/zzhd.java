package com.google.android.gms.internal.play_billing;

/**
 * Stand-in (Play Billing, not served by any registry): the builder of a billing log record.
 */
public final class zzhd {
    private zzgu client;
    private zzga failure;
    private zzge status;

    public zzhd zzn(zzgu client) {
        this.client = client;
        return this;
    }

    public zzhd zzl(zzga failure) {
        this.failure = failure;
        return this;
    }

    public zzhd zzm(zzge status) {
        this.status = status;
        return this;
    }

    public Object zzf() {
        return new zzhe(client, failure, status);
    }
}
