package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): the fixed results that the client reports.
 */
public final class e0_2 {
    public static final BillingResult b = new BillingResult(-2, "Feature is not supported.");
    public static final BillingResult c = new BillingResult(3, "Billing service unavailable on device.");
    public static final BillingResult d = new BillingResult(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult i = new BillingResult(5, "Invalid purchase token.");
    public static final BillingResult j = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult k = new BillingResult(0, "");
    public static final BillingResult l = new BillingResult(-1, "Service connection is disconnected.");
    public static final BillingResult m = new BillingResult(-3, "Timeout communicating with service.");

    private e0_2() {
    }
}
