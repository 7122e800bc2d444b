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

/** A touch on the sidebar mark of the page dots opens the sliding menu with its weather, battery and storage cards. */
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

        // a touch on the sidebar mark, the first of the dots (13.7 dp apart about the middle), opens the menu
        View dots = launcher.findViewById(R.id.page_indicator);
        float step = 13.7f * launcher.getResources().getDisplayMetrics().density;
        tap(launcher, dots, dots.getWidth() / 2f - launcher.getWorkspace().getChildCount() / 2f * step, dots.getHeight() / 2f);
        assertTrue(launcher.getSlidingMenu().isMenuShowing());

        ViewGroup menu = launcher.findViewById(R.id.menu_frame);
        assertNotNull(find(menu, SidebarOS14Weather.class));
        View storage = find(menu, SidebarBatteryAndStorage.class).findViewById(R.id.storage_manage_view);
        tap(launcher, storage, storage.getWidth() / 2f, storage.getHeight() / 2f);
        // no settings app here: the chooser holds the intent
        Intent started = shadowOf(launcher).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, started.getAction());
    }

    /** A tap at x, y of the view, sent to the window, and the sidebar's animation. */
    private static void tap(Launcher launcher, View view, float x, float y) {
        HomeTestSupport.tap(launcher, view, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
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
