package com.adcolony.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.dispatch.WrappedCallback;
import app.render.Waiter;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. Draws a view into a bitmap, which it leaves in the callback's target, then opens the waiter. Only the members that the app's files use are here; the SDK is never configured
 * in this build, so no ad is loaded and no message reaches a controller.
 */
public class r2 implements Runnable {
    public final View a;
    public final WrappedCallback b;
    public final Waiter c;

    public r2(View view, WrappedCallback callback, Waiter waiter) {
        this.a = view;
        this.b = callback;
        this.c = waiter;
    }

    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, a.getWidth()), Math.max(1, a.getHeight()), Bitmap.Config.ARGB_8888);
        a.draw(new Canvas(bitmap));
        b.target = bitmap;
        c.open();
    }
}
