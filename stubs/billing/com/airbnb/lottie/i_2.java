package com.airbnb.lottie;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;

/**
 * Stand-in for a Play Billing internal that R8 merged under this name (the billing library is not
 * served by any registry). Mode 1 is the request that acknowledges a purchase, run on the billing
 * client's executor: the stand-in store keeps no purchases, so the request is only logged and
 * the listener hears nothing.
 */
public final class i_2 implements Callable<Object> {
    private final Object client;
    private final Object params;
    private final int mode;
    private final Object listener;

    public i_2(Object client, Object params, int mode, Object listener) {
        this.client = client;
        this.params = params;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (mode == 1) {
            zzb.zzk("BillingClient", "No purchase to acknowledge for token " + ((AcknowledgePurchaseParams) params).a);
        }
        return null;
    }
}
