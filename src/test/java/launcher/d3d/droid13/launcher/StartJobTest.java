package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J1: the home activity opens on the pages and the dock, filled with the installed apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobTest {

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    @Test
    public void installedAppsFillTheDockAndThePages() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        CellLayout dock = launcher.getHotseatLayout();
        int inDock = dock.getShortcutsAndWidgets().getChildCount();
        assertEquals(launcher.getDeviceProfile().inv.numHotseatIcons, inDock);
        assertEquals(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());
        for (String app : HomeTestSupport.APPS) {
            BubbleTextView icon = HomeTestSupport.icon(launcher, app);
            assertNotNull(app, icon);
            assertNotNull(icon.getIcon());
        }
        assertTrue(launcher.getWorkspace().getChildCount() >= 1);
        assertEquals(0, launcher.getWorkspace().getCurrentPage());
    }
}
