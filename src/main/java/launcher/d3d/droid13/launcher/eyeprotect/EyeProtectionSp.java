/*
 * Reads and writes the eye-protection settings in the default shared preferences and decides
 * whether the current local time falls inside the protection window. Start and end times are
 * stored as hour:minute strings and default to 20:00 and 6:00. isEffectiveTime splits both strings
 * on ':' and compares them with the clock through isBigger.
 */
package launcher.d3d.droid13.launcher.eyeprotect;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Calendar;

public final class EyeProtectionSp {
    public static String getEndTime(Context context) {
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
        // commit writes the change synchronously before returning.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_eye_protection", eyeProtection).commit();
    }

    /**
     * True when the time made of max and effective is strictly later than the time made of target
     * and min; for example (20, 0, 20, 30) gives true and (20, 30, 20, 30) gives false.
     */
    private static boolean isBigger(int target, int min, int max, int effective) {
        if (max > target) {
            return true;
        } else if (target == max) {
            return effective > min;
        } else {
            return false;
        }
    }

    public static boolean isEffectiveTime(Context context) {
        String start = getStartTime(context);
        String end = getEndTime(context);
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);

        String[] startTimes = start.split(":");
        // A stored value without ':' or with non-numeric parts makes these conversions throw.
        int startHour = Integer.valueOf(startTimes[0]);
        int startMinute = Integer.valueOf(startTimes[1]);

        String[] endTimes = end.split(":");
        int endHour = Integer.valueOf(endTimes[0]);
        int endMinute = Integer.valueOf(endTimes[1]);
        //护眼模式开启时间等于结束时间 护眼模式不生效
        if (isBigger(startHour, startMinute, endHour, endMinute)) {
            // This branch covers an end later than the start on the same day. The window is from
            // the start, inclusive, to the end, exclusive: at 8:00 with a 9:00–17:00 window the
            // start is still ahead, so the result is false.
            if (isBigger(currentHour, currentMinute, startHour, startMinute)) {
                return false;
            } else if (isBigger(currentHour, currentMinute, endHour, endMinute)) {
                return true;
            } else {
                return false;
            }
        } else if (startHour == endHour && startMinute == endMinute) {
            return false;
        } else if (isBigger(currentHour, currentMinute, startHour, startMinute)) {
            return isBigger(currentHour, currentMinute, endHour, endMinute);
        } else {
            return true;
        }
    }
}
