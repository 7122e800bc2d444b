package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): the parameters of one product of a
 * purchase flow, made from the builder that the project's code fills.
 */
public final class e {
    public final Object a;

    public e(Object builder) {
        this.a = builder;
    }
}
