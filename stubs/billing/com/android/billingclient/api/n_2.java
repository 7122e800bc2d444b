package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): a subscription offer; a is its offer token,
 * b its pricing phases.
 */
public final class n_2 {
    public String a;
    public final ProductDetails.PricingPhases b = new ProductDetails.PricingPhases();
}
