package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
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
import org.robolectric.shadows.ShadowProcess;

/**
 * J12: the keyboard moves between icons and into the dock; a rotation lays the home screen out
 * again; a font change restarts the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class KeysJobTest {

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    private static View press(View focused, int keyCode) {
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return focused.getRootView().findFocus();
    }

    @Test
    public void arrowsMoveTheFocusAndAFontChangeRestarts() {
        ActivityController<Launcher> controller = HomeTestSupport.startLauncher();
        Launcher launcher = controller.get();
        launcher.getWindow().getDecorView().requestFocusFromTouch();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        View first = page.getChildAt(0, 0);
        assertTrue(first.requestFocus());
        View right = press(first, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertSame(page.getChildAt(1, 0), right);
        View last = press(right, KeyEvent.KEYCODE_MOVE_END);
        assertSame(page.getChildAt(2, 1), last);
        View docked = press(last, KeyEvent.KEYCODE_DPAD_DOWN);
        assertSame(launcher.getHotseat().getLayout().getShortcutsAndWidgets(), docked.getParent());
        assertSame(page.getShortcutsAndWidgets(), press(docked, KeyEvent.KEYCODE_DPAD_UP).getParent());

        // a rotation builds the home screen again, with the dock down the side
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        HomeTestSupport.idle();
        launcher = controller.get();
        assertSame(1, launcher.getHotseat().getLayout().getCountX());
        assertSame(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());

        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        RuntimeEnvironment.setFontScale(1.5f);
        launcher.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
