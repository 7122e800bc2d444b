package ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlin.io.ByteStreamsKt;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.util.AppUtil;

/**
 * The launcher's side of the ad library: its cached config, the gap between requests, the record
 * of a shown ad, and the start of the library when the drawer asks for an ad (never for a prime
 * user).
 */
public final class LauncherAdHelper {

    /**
     * The text of <external cache>/da_cache/da_mix.json, or "" when there is none.
     */
    public static String readConfig(Context context) {
        File dir = context.getExternalCacheDir();
        File file = new File(new File(dir, "da_cache"), "da_mix.json");
        if (dir == null || !file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The least time between two requests of one provider, in seconds (config "ad_req_interval").
     */
    public static long getRequestInterval(Context context) {
        return context.getSharedPreferences("damixgg_pref", 0).getLong("ad_req_interval", 30);
    }

    public static void onAdShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", 0);
        prefs.edit().putLong("last_show_ad_time", System.currentTimeMillis()).apply();
    }

    public static void onDrawerAdRequested(Launcher launcher) {
        if (!AppUtil.isPrimeUser(launcher)) {
            AdManager.initAdManager(launcher);
        }
    }
}
