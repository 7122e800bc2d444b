package launcher.d3d.droid13.launcher.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.umeng.umzid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import launcher.d3d.droid13.launcher.setting.fragment.DrawerPreFragment;

/** J13: settings open from the launcher's intent; a page's switch is saved under the key the code reads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobTest {
    @Test
    public void drawerPageSavesItsSwitch() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat top = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentByTag("SETTINGS_FRAGMENT");
        top.findPreference("drawer").performClick();
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(String.valueOf(page), page instanceof DrawerPreFragment);
        TwoStatePreference recent = ((PreferenceFragmentCompat) page).findPreference("pref_enable_recent_apps_section");
        assertTrue(recent.isChecked());
        recent.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("pref_enable_recent_apps_section", true));
    }
}
