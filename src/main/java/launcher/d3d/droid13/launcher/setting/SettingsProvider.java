/*
 * Static helpers around the app's preferences. Setters write through PrefsHelper under
 * PrefsHelper.getDefaultPrefsName, while getters read PreferenceManager's default
 * SharedPreferences. Defaults come from resources or literals, or are computed, as with the
 * screen-height-based drawer grid or the launcher intent used for shortcuts. Gesture choices are
 * kept as numeric strings and parsed to ints on read. getPrefDrawerStyle also writes, migrating a
 * drawer style under a flag it then clears, and the last helper reads a secure system setting
 * rather than preferences.
 */
package launcher.d3d.droid13.launcher.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.notification.NotificationListener;

import app.task.PrefsHelper;

public final class SettingsProvider {

    /**
     * PrefsHelper.putInt takes the value first, then the prefs name and key, unlike putString and
     * putBoolean, which take name, key, value.
     */
    public static void putInt(Context context, String key, int value) {
        PrefsHelper.getInstance(context).putInt(value, PrefsHelper.getDefaultPrefsName(context), key);
    }

    public static void putString(Context context, String key, String value) {
        PrefsHelper.getInstance(context).putString(PrefsHelper.getDefaultPrefsName(context), key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getDefaultPrefsName(context), key, value);
    }

    /**
     * Parameter orders differ between helpers: getInt takes key then resId, getString and
     * getBoolean take resId then key, and getIntCustomDefault takes the default before the key.
     */
    public static int getInt(Context context, String key, int resId) {
        return getIntCustomDefault(context, context.getResources().getInteger(resId), key);
    }

    public static String getString(Context context, int resId, String key) {
        return getStringCustomDefault(context, key,
                context.getResources().getString(resId));
    }

    /**
     * Keys are per package, e.g. pkg gives "pkg_shortcut_intent"; when unset, the result is the
     * URI that toUri(0) makes from an intent that opens Launcher.
     */
    public static String getShortcutIntent(Context context, String packageName) {
        return getStringCustomDefault(context, packageName + "_shortcut_intent",
                new Intent(context, Launcher.class).toUri(0));
    }

    public static boolean getBoolean(Context context, int resId, String key) {
        return getBooleanCustomDefault(context, key,
                context.getResources().getBoolean(resId));
    }

    public static boolean getBooleanCustomDefault(Context context, String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, def);
    }

    public static int getIntCustomDefault(Context context, int def, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(key, def);
    }

    public static int getBadgeColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_badge_color", 0xfffe0000);
    }

    /**
     * Every key falls back to 1.0f here; a value of another type stored under the key makes
     * SharedPreferences.getFloat throw ClassCastException.
     */
    public static float getFloatCustomDefault(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getFloat(key, 1.0f);
    }

    public static String getStringCustomDefault(Context context, String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(key, def);
    }

    /**
     * Migrates a stored "vertical" style to "vertical_section" on 3D launcher builds, but only
     * while the update flag is still unset; the flag is then cleared whether or not the migration
     * applied.
     */
    public static String getPrefDrawerStyle(final Context context) {
        String prefDrawerStyle = getString(context, R.string.pref_value_default_drawer_style,
                "ui_drawer_style");
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so a missing flag counts as the first call.
        boolean isFirstInstall = sharedPrefs.getBoolean(
                "new_drawer_style_update_user", true);
        if ((Utilities.IS_3D_LAUNCHER || Utilities.IS_3D_EFFECT_LAUNCHER)
                && TextUtils.equals(prefDrawerStyle, "vertical")
                && isFirstInstall) {
            // Writes through PrefsHelper and also sets the local value, so this call returns
            // vertical_section without rereading.
            PrefsHelper.getInstance(context).putString(PrefsHelper.getDefaultPrefsName(context), "ui_drawer_style",
                    "vertical_section");
            prefDrawerStyle = "vertical_section";
        }
        if (isFirstInstall) {
            PrefsHelper.getInstance(context).putBoolean(PrefsHelper.getDefaultPrefsName(context),
                    "new_drawer_style_update_user", false);
        }
        return prefDrawerStyle;
    }

    public static String getPrefDrawerPortraitGrid(Context context) {
        String drawerPortraitGrid = PreferenceManager.getDefaultSharedPreferences(context).getString("ui_drawer_portrait_grid", "");
        if (TextUtils.isEmpty(drawerPortraitGrid)) {
            // Only used when nothing is stored: a screen taller than 2000 px, e.g. 2340, gets the
            // 3_4 default, and one of 2000 or less, e.g. 1920, gets 4_5.
            drawerPortraitGrid = context.getResources().getDisplayMetrics().heightPixels > 2000 ?
                    context.getResources().getString(R.string.pref_value_default_drawer_portrait_grid_3_4) :
                    context.getResources().getString(R.string.pref_value_default_drawer_portrait_grid_4_5);
        }
        return drawerPortraitGrid;
    }

    public static String getHideAppsPkg(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_hide_apps", "");
    }

    public static String getShowBadgeApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_show_badge_app", "");
    }

    /**
     * Gesture actions are stored as strings and parsed here; a stored value that isn't a decimal
     * integer makes Integer.parseInt throw NumberFormatException, while a missing one falls back
     * to the literal default, here 5.
     */
    public static int getGestureSwipeUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_swipe_up", "5"));
    }

    public static int getGestureSwipeDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_swipe_down", "2"));
    }

    public static int getGesturePinchIn(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_pinch_in", "0"));
    }

    public static int getGesturePinchOut(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_pinch_out", "0"));
    }

    public static int getGestureDesktopDoubleTap(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_desktop_double_tap", "15"));
    }

    public static int getGestureTwoFingersUp(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_up", "1"));
    }

    public static int getGestureTwoFingersDown(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_down", "0"));
    }

    public static int getGestureTwoFingersRotateCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_rotate_cw", "0"));
    }

    public static int getGestureTwoFingersRotateCCW(Context context) {
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("pref_gesture_two_fingers_rotate_ccw", "0"));
    }

    /**
     * Each comparison sets key to the name just tested, so a match leaves key equal to str, and
     * the result is the string stored under it or null if unset; a null str throws
     * NullPointerException at the first equals.
     */
    public static String getGestureAppsPkg(Context context, String str) {
        // Only the known gesture keys are read; any other key yields null
        String key = "pref_gesture_swipe_down_string";
        if (!str.equals("pref_gesture_swipe_down_string")) {
            key = "pref_gesture_swipe_up_string";
            if (!str.equals("pref_gesture_swipe_up_string")) {
                key = "pref_gesture_pinch_in_string";
                if (!str.equals("pref_gesture_pinch_in_string")) {
                    key = "pref_gesture_pinch_out_string";
                    if (!str.equals("pref_gesture_pinch_out_string")) {
                        key = "pref_gesture_desktop_double_tap_string";
                        if (!str.equals("pref_gesture_desktop_double_tap_string")) {
                            key = "pref_gesture_two_fingers_up_string";
                            if (!str.equals("pref_gesture_two_fingers_up_string")) {
                                key = "pref_gesture_two_fingers_down_string";
                                if (!str.equals("pref_gesture_two_fingers_down_string")) {
                                    key = "pref_gesture_two_fingers_rotate_ccw_string";
                                    if (!str.equals("pref_gesture_two_fingers_rotate_ccw_string")) {
                                        key = "pref_gesture_two_fingers_rotate_cw_string";
                                        if (!str.equals("pref_gesture_two_fingers_rotate_cw_string")) {
                                            return null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /**
     * Argument order is value then context, the reverse of the other setters; the value reaches
     * PrefsHelper.putInt first, as in putInt above.
     */
    public static void setBadgePosition(int val, Context context) {
        PrefsHelper.getInstance(context).putInt(val, PrefsHelper.getDefaultPrefsName(context),
                "pref_badge_position");
    }

    public static boolean isBadgeStyleDot(Context context) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An unset preference reads as badge_dots, so dots are the default style.
        String badgeStyle = sharedPrefs.getString("pref_badge_only_dots", "badge_dots");
        return TextUtils.equals("badge_dots", badgeStyle);
    }

    public static boolean isNotificationListenerServiceEnabled(Context context) {
        // Secure setting that lists the enabled notification listeners as one string; null or
        // empty means none are enabled.
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (flat != null && !flat.isEmpty()) {
            // A plain substring test for this listener's fully qualified class name anywhere in
            // the setting value.
            return flat.contains(NotificationListener.class.getName());
        }
        return false;
    }
}
