package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): one product of a product-details query;
 * a() is its type ("inapp" or "subs").
 */
public final class t_2 {
    private final String productId;
    private final String productType;

    public t_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String a() {
        return productType;
    }
}
