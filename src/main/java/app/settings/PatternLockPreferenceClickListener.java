/*
 * On a preference click, starts the pattern-choosing screen through ChooseLockPattern with the
 * application context, 1100 and false, and returns true to mark the click as handled.
 */
package app.settings;

import android.preference.Preference;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.locker.ChooseLockPattern;

public final class PatternLockPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public PatternLockPreferenceClickListener() {
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ChooseLockPattern.startChooseLockActivity(LauncherApplication.getContext(), 1100, (Boolean) false);
        return true;
    }
}
