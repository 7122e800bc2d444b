package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import launcher.d3d.droid13.launcher.slidingmenu.custom.SidebarBatteryAndStorage;
import launcher.d3d.droid13.launcher.slidingmenu.custom.SidebarOS14Weather;

/** J20: the sidebar mark of the page dots opens the sliding menu with its weather, battery and storage cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SidebarJobTest {
    @Test
    public void sidebarOpensWithItsCards() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_desktop_enable_side_bar", true).commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();

        launcher.getWorkspace().getPageIndicator().mSideBarIndicatorClickListener.SideBarIndicatorClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(launcher.getSlidingMenu().isMenuShowing());

        ViewGroup menu = launcher.findViewById(R.id.menu_frame);
        assertNotNull(find(menu, SidebarOS14Weather.class));
        View cards = find(menu, SidebarBatteryAndStorage.class);
        cards.findViewById(R.id.storage_manage_view).performClick();
        // no settings app here: the chooser holds the intent
        Intent started = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, started.getAction());
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
