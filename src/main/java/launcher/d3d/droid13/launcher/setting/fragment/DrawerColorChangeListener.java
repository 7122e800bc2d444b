/*
 * Stores the colour chosen in a drawer settings preference as an int under the drawer background
 * colour key in the default preferences file, through the shared preferences helper, and always
 * accepts the change.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import app.task.PrefsHelper;

import androidx.preference.Preference;

public final class DrawerColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final DrawerPreFragment owner;

    public DrawerColorChangeListener(DrawerPreFragment owner) {
         this.owner = owner;
    }
    
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        PrefsHelper.getInstance(this.owner.getActivity()).putInt(((Integer) newValue).intValue(), PrefsHelper.getDefaultPrefsName(this.owner.getActivity()), "pref_drawer_bg_color");
        return true;
    }
}
