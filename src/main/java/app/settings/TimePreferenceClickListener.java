/*
 * Opens a TimePickerDialog preset to the stored config_time duration, split into hours and
 * minutes. The picked value goes to TimeSetListener.
 */
package app.settings;

import android.app.TimePickerDialog;
import android.preference.Preference;

import launcher.droid13.kidzone.KidzoneConfigActivity;
import app.gesture.LauncherUtils;

public final class TimePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final KidzoneConfigActivity activity;

    public TimePreferenceClickListener(KidzoneConfigActivity kidzoneConfigActivity) {
        this.activity = kidzoneConfigActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int[] parts = new int[3];
        KidzoneConfigActivity kidzoneConfigActivity = this.activity;
        // Mode 4 is MODE_MULTI_PROCESS. When config_time is unset, LauncherUtils.toMillis(0, 30) is
        // used.
        int millis = kidzoneConfigActivity.getApplication().getSharedPreferences("Kids_Zone", 4).getInt("config_time", LauncherUtils.toMillis(0, 30));
        // hours, minutes, seconds
        parts[0] = millis / 3600000;
        // For example, 5,430,000 ms gives 1 hour, then 1,830,000 / 60000 = 30 minutes, then 30,000
        // / 1000 = 30 seconds.
        parts[1] = (millis % 3600000) / 60000;
        // Seconds are computed here, but the picker receives only hours and minutes.
        parts[2] = (millis % 60000) / 1000;
        // The final true asks for 24-hour display.
        TimePickerDialog timePickerDialog = new TimePickerDialog(kidzoneConfigActivity, 3, new TimeSetListener(kidzoneConfigActivity), parts[0], parts[1], true);
        timePickerDialog.show();
        return true;
    }
}
