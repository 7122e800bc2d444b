/*
 * Settings screen whose only work on creation is inflating the sidebar preference layout;
 * everything else comes from the base settings fragment.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.os.Bundle;

import launcher.d3d.droid13.launcher.R;

public class SidebarPreFragment extends SettingPreFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preference_sidebar);
    }
}
