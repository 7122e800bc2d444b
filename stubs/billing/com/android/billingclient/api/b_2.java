package com.android.billingclient.api;

/**
 * Stand-in for the listener of a purchase acknowledgement (Play Billing, not served by any
 * registry). The project's code passes it along and calls nothing on it.
 */
public interface b_2 {
}
