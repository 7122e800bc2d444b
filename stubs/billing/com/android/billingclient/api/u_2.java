package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): the builder of a purchases query; b is the
 * product type ("inapp" or "subs").
 */
public final class u_2 {
    public String b;
}
