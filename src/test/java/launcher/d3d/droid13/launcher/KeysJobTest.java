/*
 * Drives the home activity with key events, a configuration change and broadcasts, then checks
 * where focus lands, how the dock is laid out, whether the process was killed and which activity
 * was started. press sends a down and up pair to a view and returns the view that now holds focus
 * in the window. Each step of the arrow test therefore starts from the result of the one before.
 * setUp resets process state and installs the shared app list, and each test starts its own
 * launcher afterwards.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;

/**
 * The keyboard moves between icons and into the dock; a rotation lays the home screen out
 * again; a font change restarts the process; the home key asks for the default home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KeysJobTest {

    /**
     * Runs before each test; the launcher is started inside the tests, so it loads with these apps
     * installed.
     */
    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    private static View press(View focused, int keyCode) {
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Focus is read from the root view because the newly focused view may sit in another
        // container, such as the dock.
        return focused.getRootView().findFocus();
    }

    @Test
    public void arrowsMoveTheFocusAndAFontChangeRestarts() {
        ActivityController<Launcher> controller = HomeTestSupport.startLauncher();
        Launcher launcher = controller.get();
        // requestFocusFromTouch leaves touch mode; in touch mode, requestFocus on a view that is
        // not focusable in touch mode would fail.
        launcher.getWindow().getDecorView().requestFocusFromTouch();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        // getChildAt(x, y) takes cell coordinates, so this is the icon in the top-left cell of the
        // first page.
        View first = page.getChildAt(0, 0);
        assertTrue(first.requestFocus());
        View right = press(first, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSame(page.getChildAt(1, 0), right);
        // MOVE_END is expected to jump to the last icon, which for the shared app list sits in
        // cell (2, 1).
        View last = press(right, KeyEvent.KEYCODE_MOVE_END);
        assertSame(page.getChildAt(2, 1), last);
        // Down from the last row leaves the page for the dock; the check is on the parent
        // container, not on a particular dock icon.
        View docked = press(last, KeyEvent.KEYCODE_DPAD_DOWN);
        assertSame(launcher.getHotseat().getLayout().getShortcutsAndWidgets(), docked.getParent());
        // Up from the dock is expected to return focus to some icon on the page.
        assertSame(page.getShortcutsAndWidgets(), press(docked, KeyEvent.KEYCODE_DPAD_UP).getParent());

        // a rotation builds the home screen again, with the dock down the side
        RuntimeEnvironment.setQualifiers("+land");
        // setQualifiers adds landscape to the current qualifiers, and configurationChange delivers
        // the new configuration. controller.get() is read again because the activity can be
        // recreated.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        HomeTestSupport.idle();
        launcher = controller.get();
        // A single column means the dock runs down the side in landscape.
        assertSame(1, launcher.getHotseat().getLayout().getCountX());
        // Every installed app is still placed after the rebuild.
        assertSame(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());

        // Checked first, so the later assertion shows that the kill came from the font change.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        RuntimeEnvironment.setFontScale(1.5f);
        // The font scale is changed before the configuration broadcast, which is expected to make
        // the receiver kill the process.
        launcher.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theHomeKeyAsksForTheDefaultHomeUntilTheLauncherIsIt() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // A close-system-dialogs broadcast with reason homekey is what the receiver treats as a
        // home key press.
        Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        // another home app comes first: the home key opens the home settings
        ComponentName other = new ComponentName("com.test.home", "com.test.home.Home");
        ShadowPackageManager pm = shadowOf(launcher.getPackageManager());
        pm.addActivityIfNotPresent(other);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        // Priority 1000 places the other home ahead of the launcher when the default home is
        // resolved.
        home.setPriority(1000);
        pm.addIntentFilterForActivity(other, home);
        launcher.sendBroadcast(homeKey);
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so the later assertNull sees only
        // what the second broadcast started.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(launcher).getNextStartedActivity().getAction());
        assertFalse(launcher.mIsDefaultLauncher);

        // the launcher alone: it is the default home, and the home key stays on it
        pm.removeActivity(other);
        // With the other home removed, the launcher is the only home activity.
        launcher.sendBroadcast(homeKey);
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.mIsDefaultLauncher);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
