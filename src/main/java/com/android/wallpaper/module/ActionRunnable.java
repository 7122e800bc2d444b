package com.android.wallpaper.module;

import android.content.Context;

/** The application context that the picker module shares with its background work. */
public final class ActionRunnable {
    public final Context context;

    public ActionRunnable(Context context) {
        this.context = context;
    }
}
