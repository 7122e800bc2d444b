package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): the logger of the billing client, which the
 * project's ResourceBinder implements.
 */
public interface d0_2 {
}
