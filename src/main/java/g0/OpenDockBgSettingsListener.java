/*
 * Preference click handler that starts the dock background settings screen from the fragment's
 * host activity; d_2 forwards its kind 6 clicks here.
 */
package g0;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import launcher.d3d.droid13.launcher.setting.dock.DockBgSettingActivity;

/**
 * Opens the dock background settings from a settings page.
 */
public final class OpenDockBgSettingsListener implements Preference.OnPreferenceClickListener {
    public final Fragment target;

    public OpenDockBgSettingsListener(Fragment target) {
        this.target = target;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            // getActivity() is null once the fragment is detached; the resulting exception is
            // caught and logged, and the click does nothing.
            Context activity = target.getActivity();
            activity.startActivity(new Intent(activity, DockBgSettingActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False reports the click as unhandled, so the preference's own click handling, such as
        // its intent, still runs.
        return false;
    }
}
