package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's SkuDetailsResponseListener (the billing library is not served by
 * any registry).
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList skuDetailsList);
}
