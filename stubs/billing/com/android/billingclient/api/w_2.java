package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): the SKU-details listener under the name
 * that PrimeActivity implements.
 */
public interface w_2 extends SkuDetailsResponseListener {
}
