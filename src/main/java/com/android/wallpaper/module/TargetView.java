package com.android.wallpaper.module;

import android.content.Context;

import com.adcolony.sdk.m2_2;

import launcher.d3d.droid13.launcher.util.AppUtil;

/**
 * The picker's licence binder: whether the premium options (stroke on any shape, shadow) apply
 * without limits, and the client of the launcher's customization provider (config), present only
 * when the launcher offers the provider.
 */
public final class TargetView {
    private static TargetView sInstance;

    public final Context context;
    public final Object config;

    private TargetView(Context context) {
        this.context = context;
        m2_2 client = new m2_2(context, 3);
        this.config = ((providers.PreviewProvider) client.b).providerInfo != null ? client : null;
    }

    public static synchronized TargetView getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TargetView(context.getApplicationContext());
        }
        return sInstance;
    }

    public static TargetView resolve(Context context) {
        return getInstance(context);
    }

    public boolean isEnabled() {
        return AppUtil.isPrimeUser(context);
    }
}
