package com.google.android.gms.internal.play_billing;

/**
 * Stand-in (Play Billing, not served by any registry): the client information that each billing
 * log event carries.
 */
public final class zzgu {
}
