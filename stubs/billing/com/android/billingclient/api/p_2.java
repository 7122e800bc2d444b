package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): the product-details listener under the name
 * that PrimeActivity implements.
 */
public interface p_2 extends ProductDetailsResponseListener {
}
