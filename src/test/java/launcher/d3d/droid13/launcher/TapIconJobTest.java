/*
 * Checks through Robolectric that tapping a home-screen icon starts that app's main activity, and
 * that once the package manager no longer resolves an app's activity a tap starts nothing and
 * shows a toast instead. Before each test, HomeTestSupport resets the process and installs its app
 * list.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A tap on an icon starts its app; a missing app says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TapIconJobTest {

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    @Test
    public void tapStartsTheAppAndAMissingAppSaysSo() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        HomeTestSupport.icon(launcher, "Mail").performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeTestSupport.component("Mail"), started.getComponent());
        assertEquals(Intent.ACTION_MAIN, started.getAction());

        // Makes Robolectric check that each started activity resolves, so removing the Maps
        // activity next makes its launch fail as it would on a device, instead of just being
        // recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(launcher.getPackageManager()).removeActivity(HomeTestSupport.component("Maps"));
        HomeTestSupport.icon(launcher, "Maps").performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(launcher.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
    }
}
