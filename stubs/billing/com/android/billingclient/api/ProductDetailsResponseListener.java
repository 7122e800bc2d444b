package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's ProductDetailsResponseListener (the billing library is not served by
 * any registry).
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, ArrayList productDetailsList);
}
