/*
 * Static helpers over two preference stores. The default shared preferences hold the chosen
 * theme's package and file name, the changed-theme flag and stored dock components. The
 * "store_pref_file" store keeps per-theme like counts and like flags, keyed by a fixed prefix plus
 * the theme key. Like changes for online themes go to the server on a new background thread. The
 * dock lookup falls back to the system dial or SMS handler when nothing is stored.
 */
package com.welrovan.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.model.ThemeItem;

/**
 * Stored theme choices (package, file name), the likes kept per theme and the default dock apps.
 */
public final class DockDefaults {
    public static final String STORE_PREFS = "store_pref_file";
    public static int value;

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setThemePackageName(Context context, String packageName) {
        // commit() writes synchronously before returning, unlike the apply() calls below, which
        // write in the background.
        getPrefs(context).edit().putString("pref_theme_package_name", packageName).commit();
    }

    public static String getThemeFileName(Context context) {
        // Empty string until a file name has been stored.
        return getPrefs(context).getString("pref_theme_file_name", "");
    }

    public static void setThemeFileName(Context context, String fileName) {
        getPrefs(context).edit().putString("pref_theme_file_name", fileName).commit();
    }

    public static void setPrefHadChangeTheme(Context context) {
        getPrefs(context).edit().putBoolean("pref_had_change_theme", true).apply();
    }

    public static int getThemeLikeNum(Context context, int defaultNum, String key) {
        // E.g. key "12" reads "theme_like_num_12"; defaultNum comes back when nothing is stored.
        // Mode 0 is MODE_PRIVATE.
        return context.getSharedPreferences(STORE_PREFS, 0).getInt("theme_like_num_" + key, defaultNum);
    }

    public static void setThemeLikeNum(Context context, int num, String key) {
        context.getSharedPreferences(STORE_PREFS, 0).edit().putInt("theme_like_num_" + key, num).apply();
    }

    public static boolean getThemeIsLike(Context context, String key) {
        return context.getSharedPreferences(STORE_PREFS, 0).getBoolean("theme_is_like_" + key, false);
    }

    public static void setThemeIsLike(Context context, String key, boolean liked) {
        context.getSharedPreferences(STORE_PREFS, 0).edit().putBoolean("theme_is_like_" + key, liked).apply();
    }

    /** Tells the store server that the theme got one more like. */
    public static void setLikeNumAdd(ThemeItem theme) {
        sendLike(theme, 1);
    }

    public static void setLikeNumMin(ThemeItem theme) {
        sendLike(theme, -1);
    }

    private static void sendLike(ThemeItem theme, int delta) {
        // Themes that are not online send nothing.
        if (!theme.isOnline) {
            return;
        }
        final String url = com.welrovan.theme.store.config.ThemeConfigService.getLikeUrl(theme.themeId, delta);
        // Runs the request off the calling thread; nothing waits for it or reports its result.
        new Thread(() -> com.welrovan.theme.store.config.ThemeConfigService.request(url)).start();
    }

    /**
     * The component (as ComponentName.toString()) of the stored default dock app under key,
     * or of the app that handles dialing ("default_dialer_cn") or SMS ("default_sms_cn").
     */
    public static String getDefaultDockCN(Context context, String key) {
        String stored = getPrefs(context).getString(key, "");
        // A stored non-empty value wins over looking up the current handler.
        if (!TextUtils.isEmpty(stored)) {
            return stored;
        }
        // Only "default_sms_cn" resolves the SMS handler; every other key, including any unknown
        // one, resolves the dialer.
        Intent intent = "default_sms_cn".equals(key)
                ? new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                : new Intent(Intent.ACTION_DIAL);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            // No app handles the intent, so the result is the same empty string as "nothing
            // stored".
            return "";
        }
        // ComponentName.toString() gives the form "ComponentInfo{package/class}".
        return new ComponentName(info.activityInfo.packageName, info.activityInfo.name).toString();
    }
}
