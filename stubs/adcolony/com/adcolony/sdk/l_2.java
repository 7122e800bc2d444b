package com.adcolony.sdk;

import com.android.billingclient.api.u_2;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A reward of an ad. Only the members that the app's files use are here; the SDK is never
 * configured in this build, so no ad is loaded and no message reaches a controller. Built from
 * Play Billing's purchases query builder (its R8 twin), it is the query: a the product type.
 */
public class l_2 {
    public String a;

    public l_2() {
    }

    public l_2(u_2 params) {
        this.a = params.b;
    }
}
