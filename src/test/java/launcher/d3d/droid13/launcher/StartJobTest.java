/*
 * Starts the home activity with a fresh process and the HomeTestSupport.APPS apps installed before
 * each test. The tests check that the dock holds numHotseatIcons icons and every app gets one
 * icon. They check that the first-run terms keep the drag layer hidden until go is clicked, and
 * that the two static onboarding steps each hide it again until skipped. They check that package
 * broadcasts received while paused only show after resume. They also check that desktop
 * preferences changed while paused are applied on resume, with a grid change making the test fetch
 * the launcher from the controller again.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home activity opens on the pages and the dock, filled with the installed apps, after the
 * first-run terms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobTest {

    /**
     * Runs before each test, so every test starts from a reset process with the same app list.
     */
    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    @Test
    public void installedAppsFillTheDockAndThePages() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        CellLayout dock = launcher.getHotseat().getLayout();
        int inDock = dock.getShortcutsAndWidgets().getChildCount();
        // The dock's child count must match the hotseat size of the invariant device profile, so
        // the dock is filled to capacity.
        assertEquals(launcher.getDeviceProfile().inv.numHotseatIcons, inDock);
        // One icon per app: the count equals APPS.length, and the loop below finds each label with
        // a loaded icon.
        assertEquals(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());
        for (String app : HomeTestSupport.APPS) {
            BubbleTextView icon = HomeTestSupport.icon(launcher, app);
            assertNotNull(app, icon);
            assertNotNull(icon.getIcon());
        }
        assertTrue(launcher.getWorkspace().getChildCount() >= 1);
        assertEquals(0, launcher.getWorkspace().getCurrentPage());
    }

    @Test
    public void theFirstStartShowsTheTermsAndGoLeadsToTheHomeScreen() {
        // Clearing all defaults makes this a first run; the welcome flag then reads its default
        // true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        View go = launcher.findViewById(R.id.go);
        // The drag layer stays GONE while the terms are on screen.
        assertEquals(View.GONE, launcher.getDragLayer().getVisibility());
        go.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeTestSupport.idle();
        assertNull(launcher.findViewById(R.id.go));
        assertEquals(View.VISIBLE, launcher.getDragLayer().getVisibility());
        // After go, the welcome flag is stored false and key_already_bind_shortcut true, so the
        // terms are not shown again.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("pref_first_run_welcome", true));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean("key_already_bind_shortcut", false));
        assertEquals(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());

        // the theme pick step of the builds that list themes: skipping it leaves the home screen
        Launcher.onTermsHiddenMiPie(launcher);
        assertEquals(View.GONE, launcher.getDragLayer().getVisibility());
        launcher.findViewById(R.id.skip_theme).performClick();
        HomeTestSupport.idle();
        assertNull(launcher.findViewById(R.id.skip_theme));
        assertEquals(View.VISIBLE, launcher.getDragLayer().getVisibility());

        // the common-apps step of the builds that show it: skipping it leaves the home screen
        Launcher.onTermsHiddenNote(launcher);
        assertEquals(View.GONE, launcher.getDragLayer().getVisibility());
        launcher.findViewById(R.id.guide_common_app_skip).performClick();
        HomeTestSupport.idle();
        assertNull(launcher.findViewById(R.id.guide_common_app_skip));
        assertEquals(View.VISIBLE, launcher.getDragLayer().getVisibility());
    }

    /**
     * Builds a package: URI from the label's component package, and idles so the receiver's posted
     * work runs before the caller asserts.
     */
    private static void packageBroadcast(Launcher launcher, String action, String label) {
        String pkg = HomeTestSupport.component(label).getPackageName();
        launcher.sendBroadcast(new Intent(action, Uri.fromParts("package", pkg, null)));
        HomeTestSupport.idle();
    }

    @Test
    public void aNewAppWaitsForTheResumeAndARemovedAppLeaves() {
        ActivityController<Launcher> controller = HomeTestSupport.startLauncher();
        Launcher launcher = controller.get();
        // Paused before the install, so ACTION_PACKAGE_ADDED arrives while the launcher is not
        // resumed and the icon stays absent until resume.
        controller.pause();
        HomeTestSupport.installApps("Weather");
        packageBroadcast(launcher, Intent.ACTION_PACKAGE_ADDED, "Weather");
        assertNull(HomeTestSupport.icon(launcher, "Weather"));
        controller.resume();
        assertNotNull(HomeTestSupport.icon(launcher, "Weather"));

        // After Mail is removed the count is still APPS.length, because Weather added one icon and
        // Mail took one away.
        packageBroadcast(launcher, Intent.ACTION_PACKAGE_REMOVED, "Mail");
        assertNull(HomeTestSupport.icon(launcher, "Mail"));
        assertEquals(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());
    }

    @Test
    public void theDesktopSettingsShapeTheIconsWhenTheHomeScreenComesBack() {
        ActivityController<Launcher> controller = HomeTestSupport.startLauncher();
        Launcher launcher = controller.get();
        BubbleTextView mail = HomeTestSupport.icon(launcher, "Mail");
        // White is the text colour before any desktop preference is set.
        assertEquals(Color.WHITE, mail.getCurrentTextColor());
        controller.pause();
        // The changes are made while paused, so all four reach the launcher only through the
        // resume that follows.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_desktop_color", "Dark")
                .putFloat("ui_desktop_text_size", 1.5f).putString(Launcher.PREF_TRANSITION_EFFECT, "7")
                .putBoolean("pref_desktop_enable_side_bar", true).apply();
        controller.resume();
        assertTrue(launcher.getWorkspace().getPageIndicator().enableSideBar);
        assertTrue(launcher.getSlidingMenu().isSlidingEnabled());
        assertEquals(0xFF443D42, mail.getCurrentTextColor());
        // The text size must be 1.5 times the profile's icon text size, within half a pixel.
        assertEquals(launcher.getDeviceProfile().iconTextSizePx * 1.5f, mail.getTextSize(), 0.5f);
        // The transition preference is stored as the string "7" and read back as the int 7.
        assertEquals(7, launcher.getWorkspace().mTransitionEffect);

        controller.pause();
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putBoolean("ui_desktop_text_visible", false).apply();
        controller.resume();
        // Hiding the labels leaves them in place with a transparent text colour.
        assertEquals(Color.TRANSPARENT, mail.getCurrentTextColor());

        // a new grid ("rows x columns") builds the home screen again on it
        controller.pause();
        // "6x5" is rows x columns, so the page below has 5 columns (countX) and 6 rows (countY).
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("ui_desktop_grid_layout", "6x5").apply();
        controller.resume();
        HomeTestSupport.idle();
        // Fetched again from the controller after the grid change, and every app must still be
        // placed on the new grid.
        launcher = controller.get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        assertEquals(5, page.getCountX());
        assertEquals(6, page.getCountY());
        assertEquals(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());
    }
}
