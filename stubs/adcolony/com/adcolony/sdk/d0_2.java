package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import app.dispatch.AdListenerCallback;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The view that plays an ad's video. Only the members that the app's files use are here;
 * the SDK is never configured in this build, so no ad is loaded and no message reaches a
 * controller.
 */
public class d0_2 extends FrameLayout {
    public float a_5;
    public float b;
    public float c;
    public float d;
    public int e;
    public boolean f = true;
    public final Paint g = new Paint();
    public final Paint h = new Paint();
    public int m;
    public double p;
    public double q;
    public long r;
    public boolean s;
    public boolean t;
    public boolean u;
    public boolean v;
    public boolean x;
    public boolean z;
    public boolean A;
    public String D;
    public b1_2 E;
    public final RectF G = new RectF();
    public c0_2 H;
    public MediaPlayer J;
    public u1_2 K = new u1_2();
    public AdListenerCallback M;

    public d0_2(Context context) {
        super(context);
    }

    public void b() {
    }

    public void e() {
    }
}
