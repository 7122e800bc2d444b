package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): the one-time offer of a product; a is its
 * formatted price, b its offer token.
 */
public final class k_2 {
    public String a;
    public String b;
}
