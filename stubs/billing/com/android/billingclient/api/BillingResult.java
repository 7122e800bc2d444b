package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (the billing library is not served by any registry).
 * Field a is the response code as the project's code reads it: 0 OK, 3 billing unavailable, and
 * the other codes that BillingManager$8 names.
 */
public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
