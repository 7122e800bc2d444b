package launcher.droid13.kidzone;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import app.gesture.LauncherUtils;
import app.settings.InfoDialogClickListener;
import app.settings.TimePreferenceClickListener;
import app.task.PrefsHelper;

import launcher.d3d.droid13.launcher.R;

/**
 * The kid zone's settings, reached through the unlock pattern: the play time of a session, picked
 * as hours and minutes, and a note on what the kid zone does.
 */
public class KidzoneConfigActivity extends PreferenceActivity {
    public Preference timePreference;
    public PrefsHelper configStore;
    public String prefsName = "Kids_Zone";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getPreferenceManager().setSharedPreferencesName(this.prefsName);
        addPreferencesFromResource(R.xml.kidzone_setting_config);
        this.configStore = PrefsHelper.getInstance(getApplication());
        this.timePreference = findPreference("config_time");
        this.timePreference.setSummary(LauncherUtils.formatTime(getSharedPreferences(this.prefsName, 4).getInt("config_time", LauncherUtils.toMillis(0, 30))));
        this.timePreference.setOnPreferenceClickListener(new TimePreferenceClickListener(this));
        findPreference("kidzone_info").setOnPreferenceClickListener(new InfoDialogClickListener(this));
    }
}
