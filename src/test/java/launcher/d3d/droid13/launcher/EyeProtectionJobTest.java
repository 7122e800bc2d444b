package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.launcher.apps.TimeChangeRegistry;
import launcher.d3d.droid13.launcher.eyeprotect.ColorViewManager;

/** J28: the home screen keeps the eye-protection filter over the screen while its schedule runs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EyeProtectionJobTest {
    @Test
    public void scheduledFilterComesWithTheClockAndLeavesOutsideItsHours() {
        Application app = RuntimeEnvironment.getApplication();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        ShadowSettings.setCanDrawOverlays(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_protection_timing", true)
                .putString("pref_protection_start_time", (hour + 23) % 24 + ":00")
                .putString("pref_protection_end_time", (hour + 2) % 24 + ":00").commit();
        HomeTestSupport.resetProcess();
        // A fresh process: the clock receiver of an earlier test sits on that test's application.
        TimeChangeRegistry.receiver = null;
        HomeTestSupport.installApps("Browser");
        HomeTestSupport.startLauncher();
        ColorViewManager filter = ColorViewManager.getInstance(app);
        assertFalse(filter.isShowing());

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(filter.isShowing());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_protection_end_time", (hour + 23) % 24 + ":00").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertFalse(filter.isShowing());
    }
}
