package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's ProductDetails (the billing library is not served by any registry).
 * Field c is the product id, d the type ("inapp" or "subs"), h the subscription offers (null for
 * an in-app product); a() gives the one-time offer. The billing stand-in lists none.
 */
public final class ProductDetails {
    public String c;
    public String d;
    public List<n_2> h;
    private k_2 oneTimeOffer;

    public k_2 a() {
        return oneTimeOffer;
    }

    /** The pricing phases of a subscription offer; a holds them in order. */
    public static final class PricingPhases {
        public final ArrayList<l_2> a = new ArrayList<>();
    }
}
