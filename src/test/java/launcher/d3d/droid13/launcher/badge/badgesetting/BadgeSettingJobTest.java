package launcher.d3d.droid13.launcher.badge.badgesetting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ironsource.sdk.mediation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J16: the badge settings screen saves the position that the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BadgeSettingJobTest {
    @Test
    public void pickedBadgePositionIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        BadgeSettingActivity activity = Robolectric.buildActivity(BadgeSettingActivity.class,
                new Intent(app, BadgeSettingActivity.class)).setup().get();
        activity.findViewById(R.id.badge_popup_bottom_left).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_badge_position", -1));
    }
}
