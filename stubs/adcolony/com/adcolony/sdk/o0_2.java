package com.adcolony.sdk;

import android.webkit.WebViewClient;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The client of an ad web view that has been cleared. Only the members that the app's
 * files use are here; the SDK is never configured in this build, so no ad is loaded and no message
 * reaches a controller.
 */
public class o0_2 extends WebViewClient {
    public final p0_2 a;

    public o0_2(p0_2 view) {
        this.a = view;
    }
}
