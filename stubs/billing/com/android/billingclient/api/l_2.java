package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): one pricing phase of a subscription offer;
 * a is its formatted price, b its billing period.
 */
public final class l_2 {
    public String a;
    public String b;
}
