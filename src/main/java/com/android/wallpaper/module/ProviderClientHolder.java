package com.android.wallpaper.module;

import android.content.ContentProviderClient;
import android.content.Context;

import com.adcolony.sdk.m2_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The colour section's client of the launcher's customization provider (an m2_2 of mode 3, null
 * when the launcher does not offer the provider) and the executor that talks to it.
 */
public final class ProviderClientHolder {
    private static ProviderClientHolder sInstance;

    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Object providerClient;

    private ProviderClientHolder(Context context) {
        this.context = context;
        this.providerClient = TargetView.getInstance(context).config;
    }

    public static synchronized ProviderClientHolder getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ProviderClientHolder(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Starts the provider ahead of the first query (androidx.core.widget.a_2 mode 21). */
    public void warmUp() {
        if (providerClient == null) {
            return;
        }
        ContentProviderClient client = context.getContentResolver()
                .acquireContentProviderClient(((m2_2) providerClient).n(""));
        if (client != null) {
            client.close();
        }
    }
}
