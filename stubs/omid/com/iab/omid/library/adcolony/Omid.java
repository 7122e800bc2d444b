package com.iab.omid.library.adcolony;

import android.content.Context;

/**
 * Stand-in for the Open Measurement SDK as AdColony bundles it (not served by any registry). No
 * ad is shown, so there is nothing to measure; activating does nothing.
 */
public final class Omid {

    private Omid() {
    }

    public static void activate(Context context) {
    }
}
