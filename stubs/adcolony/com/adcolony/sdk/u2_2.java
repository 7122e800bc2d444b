package com.adcolony.sdk;

import android.content.Context;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. An ad web view with a session. Only the members that the app's files use are here; the
 * SDK is never configured in this build, so no ad is loaded and no message reaches a controller.
 */
public class u2_2 extends a1_2 {
    public u2_2(Context context) {
        super(context);
    }
}
