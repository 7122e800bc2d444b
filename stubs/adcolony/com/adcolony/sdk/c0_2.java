package com.adcolony.sdk;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The countdown ring over an ad's video. Only the members that the app's files use are
 * here; the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public class c0_2 extends View {
    public final d0_2 a;

    public c0_2(d0_2 video, Context context) {
        super(context);
        this.a = video;
    }
}
