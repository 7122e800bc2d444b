package launcher.d3d.droid13.launcher.setting.fragment;

import app.task.PrefsHelper;

import androidx.preference.Preference;

/**
 * This listener stores the selected colour as the drawer background colour; colorValue is the
 * drawer style that was chosen.
 */
public final class DesktopColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final DesktopPreFragment owner;
    public final Object colorValue;

    public DesktopColorChangeListener(DesktopPreFragment owner, Object colorValue) {
         this.owner = owner;
         this.colorValue = colorValue;
    }
    
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // It writes the same key as DrawerColorChangeListener, so whichever listener runs last
        // wins.
        PrefsHelper.getInstance(this.owner.getActivity()).putInt(((Integer) newValue).intValue(), PrefsHelper.getDefaultPrefsName(this.owner.getActivity()), "pref_drawer_bg_color");
        return true;
    }
}
