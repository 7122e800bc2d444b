package g0;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

/**
 * Click listener of the desktop page; kind 6 opens the dock background settings.
 */
public final class d_2 implements Preference.OnPreferenceClickListener {
    public final Fragment target;
    public final int kind;

    public d_2(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (kind == 6) {
            return new OpenDockBgSettingsListener(target).onPreferenceClick(preference);
        }
        return false;
    }
}
