package launcher.d3d.droid13.launcher.eyeprotect;

import android.content.Context;
import android.preference.PreferenceManager;

public final class EyeProtectionSp {
    public static String getEndTime(Context context) {
        // Times are stored as "H:MM" strings. When nothing is stored, the schedule defaults to
        // 20:00 through 6:00.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_end_time", "6:00");
    }

    public static boolean getEyeProtection(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_eye_protection", false);
    }

    public static boolean getProtectionTimeing(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_protection_timing", false);
    }

    public static String getStartTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_protection_start_time", "20:00");
    }

    public static void setEyeProtection(Context context, boolean eyeProtection) {
        // commit writes synchronously and blocks the caller until the value is saved.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_eye_protection", eyeProtection).commit();
    }
}
