/*
 * Treats the time picked in the dialog as a duration. It converts the time with
 * LauncherUtils.toMillis, shows it as the preference summary if the activity has one, stores it
 * under config_time, and sets KidZoneActivity.sNeedRefresh.
 */
package app.settings;

import android.app.TimePickerDialog;
import android.preference.Preference;
import android.widget.TimePicker;

import launcher.droid13.kidzone.KidZoneActivity;
import launcher.droid13.kidzone.KidzoneConfigActivity;
import app.gesture.LauncherUtils;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final KidzoneConfigActivity activity;

    public TimeSetListener(KidzoneConfigActivity kidzoneConfigActivity) {
        this.activity = kidzoneConfigActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        int millis = LauncherUtils.toMillis(hourOfDay, minute);
        KidzoneConfigActivity kidzoneConfigActivity = this.activity;
        Preference preference = kidzoneConfigActivity.timePreference;
        if (preference != null) {
            String str = "";
            // The hour is shown only when it is positive, and minutes are not zero-padded: 1:05
            // shows "1:5:00" and 0:30 shows "30:00".
            if (hourOfDay > 0) {
                str = str + hourOfDay + ":";
            }
            str = str + minute + ":00";
            preference.setSummary(str);
        }
        // The value is stored even when there is no summary preference to update.
        kidzoneConfigActivity.configStore.putInt(millis, kidzoneConfigActivity.prefsName, "config_time");
        // The refresh flag is set on every pick.
        KidZoneActivity.sNeedRefresh = true;
    }
}
