/*
 * Checks the eye-protection filter from two sides: the home screen's schedule, driven by
 * time-changed broadcasts, and the eye-protection screen's switch and temperature slider. The
 * tests read ColorViewManager's showing state and the stored colour preference. Before each check
 * they drain the main looper or the looper behind PrefsHelper's handler, so that posted work has
 * run.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import app.launcher.apps.TimeChangeRegistry;
import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.eyeprotect.ColorViewManager;
import launcher.d3d.droid13.launcher.eyeprotect.EyeProtectionActivity;
import launcher.d3d.droid13.launcher.eyeprotect.EyeProtectionSp;

/**
 * The eye-protection screen's switch puts the filter over the screen and keeps its colour
 * temperature; the home screen keeps the filter on while its schedule runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EyeProtectionJobTest {
    @Test
    public void switchAndScheduleBringTheFilterAndItsTemperatureIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        // The schedule runs from the hour before now to two hours after, so the present time falls
        // inside it. At hour 0 that is 23:00 to 2:00, across midnight.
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

        // A time change makes the schedule be checked now, and idling the main looper runs the
        // receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(filter.isShowing());

        // The end now equals the start (at hour 10 both are 9:00), and the next time change must
        // take the filter down.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_protection_end_time", (hour + 23) % 24 + ":00").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertFalse(filter.isShowing());

        EyeProtectionActivity screen = Robolectric.buildActivity(EyeProtectionActivity.class).setup().get();
        ((CompoundButton) screen.findViewById(R.id.eye_protection_switch)).setChecked(true);
        assertTrue(filter.isShowing());
        ((SeekBar) screen.findViewById(R.id.eye_protection_temperature)).setProgress(100);
        shadowOf(((Handler) PrefsHelper.getInstance(screen).handler).getLooper()).idle();
        assertEquals(255, PreferenceManager.getDefaultSharedPreferences(screen).getInt("pref_eye_protection_color", 0));
        assertTrue(EyeProtectionSp.getEyeProtection(screen));

        ((CompoundButton) screen.findViewById(R.id.eye_protection_switch)).setChecked(false);
        // Turning the switch off hides the filter at once, with no idling before the check.
        assertFalse(filter.isShowing());
    }

    /** Opening the eye-protection screen again leaves the filter's colour temperature as it was. */
    @Test
    public void openingTheScreenTwiceKeepsTheDefaultTemperature() {
        Application app = RuntimeEnvironment.getApplication();
        HomeTestSupport.resetProcess();
        // Two visits, each destroyed before the next starts, so the second visit builds a new
        // activity.
        for (int visit = 0; visit < 2; visit++) {
            ActivityController<EyeProtectionActivity> screen =
                    Robolectric.buildActivity(EyeProtectionActivity.class).setup();
            ShadowLooper.idleMainLooper();
            shadowOf(((Handler) PrefsHelper.getInstance(app).handler).getLooper()).idle();
            // Both visits expect 0x40 stored and the slider at 25.
            assertEquals(0x40, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_eye_protection_color", 0));
            assertEquals(25, ((SeekBar) screen.get().findViewById(R.id.eye_protection_temperature)).getProgress());
            screen.pause().stop().destroy();
        }
    }
}
