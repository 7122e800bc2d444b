package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseParams (the billing library is not served by any
 * registry); a is the purchase token.
 */
public final class AcknowledgePurchaseParams {
    public String a;
}
