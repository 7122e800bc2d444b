package launcher.d3d.droid13.launcher.badge.badgesetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ironsource.sdk.mediation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.task.PrefsHelper;

/** The badge settings screen saves the position that the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BadgeSettingJobTest {
    @Test
    public void pickedBadgePositionIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        // the preferences of this test's application, not of an earlier test's
        PrefsHelper.instance = null;
        BadgeSettingActivity activity = Robolectric.buildActivity(BadgeSettingActivity.class,
                new Intent(app, BadgeSettingActivity.class)).setup().get();
        activity.findViewById(R.id.badge_popup_bottom_left).performClick();
        ShadowLooper.idleMainLooper();
        // the pick is written on the preferences' own thread
        shadowOf(((Handler) PrefsHelper.getInstance(app).handler).getLooper()).idle();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_badge_position", -1));
    }
}
