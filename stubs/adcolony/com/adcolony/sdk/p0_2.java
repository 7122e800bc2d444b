package com.adcolony.sdk;

import android.content.Context;
import android.webkit.WebView;

import app.dispatch.AdListenerCallback;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A web view that shows an ad page. Only the members that the app's files use are here;
 * the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public class p0_2 extends WebView {
    public int a_5;
    public String h_2;
    public boolean k;
    public b1_2 l;

    public p0_2(Context context) {
        super(context);
    }

    public void g(AdListenerCallback message, int id, b1_2 container) {
        this.a_5 = id;
        this.l = container;
    }

    public void i() {
    }

    public static p0_2 b(Context context, AdListenerCallback message, int id, b1_2 container) {
        p0_2 view = new p0_2(context);
        view.g(message, id, container);
        return view;
    }
}
