package androidx.appcompat.app;

import android.content.Context;

import ads.AdManager;

/**
 * Mode 3: the one start of the ad library's loading. The providers' SDKs start on their first
 * request, so the start is done once it is marked, and loads are allowed from then on.
 */
public final class a_2 implements Runnable {
    public final Context context;
    public final int mode;

    public a_2(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        AdManager.loadStarted = true;
        AdManager.ready = true;
    }
}
