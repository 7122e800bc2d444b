package com.adcolony.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingFlowParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * R8-merged class. Built with a Context it is the picker's wallpaper preferences: a holds the
 * preferences that are backed up (home wallpaper metadata), b those that are not (counters and
 * timestamps), c the application context. Built empty or with three values, its fields a, b and c
 * are plain slots that the caller fills; built empty by the billing code, it is a purchase flow's
 * builder: a the product parameters, b the SKU details, c the subscription update.
 */
public final class e0_2 {
    private static final String ATTRIBUTIONS_SEPARATOR = "\n";

    public Object a;
    public Object b;
    public Object c;

    public e0_2() {
    }

    public e0_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public e0_2(Context context) {
        Context app = context.getApplicationContext();
        this.a = app.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
        this.b = app.getSharedPreferences("wallpaper-nonbackup", Context.MODE_PRIVATE);
        this.c = app;
    }

    private SharedPreferences backup() {
        return (SharedPreferences) a;
    }

    private SharedPreferences noBackup() {
        return (SharedPreferences) b;
    }

    /** Clears what is known about the home wallpaper. */
    public void e() {
        backup().edit()
                .remove("home_wallpaper_attributions")
                .remove("home_wallpaper_action_url")
                .remove("home_wallpaper_action_label")
                .remove("home_wallpaper_action_icon")
                .remove("home_wallpaper_collection_id")
                .remove("home_wallpaper_hash_code")
                .apply();
        noBackup().edit()
                .remove("home_wallpaper_manager_id")
                .remove("home_wallpaper_package_name")
                .remove("home_wallpaper_service_name")
                .apply();
    }

    /** Stores the home wallpaper's attributions. */
    public void k(List<String> attributions) {
        String joined = attributions == null ? null : String.join(ATTRIBUTIONS_SEPARATOR, attributions);
        backup().edit().putString("home_wallpaper_attributions", joined).apply();
    }

    /** The home wallpaper's attributions. */
    public List<String> g() {
        String joined = backup().getString("home_wallpaper_attributions", null);
        if (joined == null || joined.isEmpty()) {
            return Collections.emptyList();
        }
        return new ArrayList<>(Arrays.asList(joined.split(ATTRIBUTIONS_SEPARATOR)));
    }

    /** Marks the home wallpaper as applied now. */
    public void j() {
        noBackup().edit().putLong("home_wallpaper_set_timestamp", System.currentTimeMillis()).apply();
    }

    /** The purchase flow's parameters. */
    public BillingFlowParams c() {
        return new BillingFlowParams((ArrayList) a, (ArrayList) b);
    }
}
