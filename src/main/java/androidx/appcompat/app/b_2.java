/*
 * Downloads the JSON config at the URL stored in pref_ad_config_url, writes the raw body to
 * da_mix.json, copies its limits into the damixgg_pref preferences and then, on the main thread,
 * has an empty AdManager load it. run() does blocking network and file work, so it belongs on a
 * background thread; only the reload is posted to the main looper.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import ads.AdManager;
import kotlin.io.ByteStreamsKt;

/**
 * Mode 3: fetches the ad config from the ad-config server that the preference pref_ad_config_url
 * names (nothing is fetched while it is unset), keeps it as <external cache>/da_cache/da_mix.json
 * with its limits and the package it is meant for, and has an ad manager that has no ads yet read
 * it.
 */
public final class b_2 implements Runnable {
    public final Context context;
    public final int mode;

    public b_2(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        String url = PreferenceManager.getDefaultSharedPreferences(this.context).getString("pref_ad_config_url", "");
        File dir = this.context.getExternalCacheDir();
        if (TextUtils.isEmpty(url) || dir == null) {
            return;
        }
        try (InputStream in = new URL(url).openStream()) {
            byte[] body = ByteStreamsKt.readBytes(in);
            // Parsing comes before the write, so a body that is not a JSON object throws
            // JSONException and never replaces the cached file.
            JSONObject config = new JSONObject(new String(body, "UTF-8"));
            File cacheDir = new File(dir, "da_cache");
            cacheDir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "da_mix.json"))) {
                out.write(body);
            }
            SharedPreferences.Editor editor = this.context.getSharedPreferences("damixgg_pref", 0).edit();
            editor.putLong("last_req_times", System.currentTimeMillis());
            editor.putString("pkg_name", config.optString("pkg_name"));
            // Missing keys get defaults: for {"ad_req_interval":60} the stored values are interval
            // 60, request max 200, show max 80, click max 20 and an empty pkg_name.
            editor.putLong("ad_req_interval", config.optLong("ad_req_interval", 30));
            editor.putInt("ad_req_max", config.optInt("ad_req_max", 200));
            editor.putInt("ad_show_max", config.optInt("ad_show_max", 80));
            editor.putInt("ad_click_max", config.optInt("ad_click_max", 20));
            // commit writes synchronously, so the limits are on disk before the reload is posted.
            editor.commit();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            AdManager manager = AdManager.instance;
            // Only a manager with no ads yet rereads the config; one that already has ads keeps
            // them.
            if (manager != null && manager.adsByPlace.isEmpty()) {
                try {
                    manager.loadConfig(this.context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
