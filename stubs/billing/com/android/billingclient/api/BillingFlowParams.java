package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingFlowParams (the billing library is not served by any
 * registry): what a purchase flow would sell, either product parameters (e) or SkuDetails.
 */
public final class BillingFlowParams {
    public final ArrayList<e> a;
    public final ArrayList<SkuDetails> b;

    public BillingFlowParams(ArrayList<e> productDetailsParams, ArrayList<SkuDetails> skuDetails) {
        this.a = productDetailsParams;
        this.b = skuDetails;
    }
}
