package com.adcolony.sdk;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. Takes the messages that an ad page posts to the SDK. Only the members that the app's
 * files use are here; the SDK is never configured in this build, so no ad is loaded and no message
 * reaches a controller.
 */
public class z0 extends WebMessagePort.WebMessageCallback {
    public final a1_2 a;

    public z0(a1_2 view) {
        this.a = view;
    }

    @Override
    public void onMessage(WebMessagePort port, WebMessage message) {
    }
}
