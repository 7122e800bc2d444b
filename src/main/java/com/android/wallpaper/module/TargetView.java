package com.android.wallpaper.module;

import android.content.Context;

import launcher.d3d.droid13.launcher.util.AppUtil;

/**
 * The customization picker's binding to the app: whether the paid options are open to the user
 * (isEnabled, the prime check of AppUtil) and the provider config that a preview reads (config;
 * none is set, so a preview reads no provider). One instance per process; x_2.E().i(context) and
 * getInstance(context) give it.
 */
public final class TargetView {
    private static TargetView instance;

    public final Context context;
    public Object config;

    private TargetView(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TargetView getInstance(Context context) {
        if (instance == null) {
            instance = new TargetView(context);
        }
        return instance;
    }

    public static TargetView resolve(Context context) {
        return getInstance(context);
    }

    public Object i(Context context) {
        return getInstance(context);
    }

    public boolean isEnabled() {
        return AppUtil.isPrimeUser(context);
    }
}
