/*
 * Sends broadcasts addressed to the launcher's own package and checks the state each one should
 * change. That state covers the saved theme, the tips layer, the calendar icon bitmap, a toast,
 * the sliding menu, shared preferences, drag layer visibility, the effect view and a new folder.
 * setUp registers the Calendar app for the calendar category before starting the launcher, so a
 * date change has a calendar icon to refresh. send sets the package, broadcasts and then idles, so
 * each assertion reads state after the receiver has run. tips scans the drag layer for the theme
 * tips view.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.welrovan.theme.DockDefaults;
import launcher.d3d.droid13.launcher.iconshape.IconThemeApplyTips;

/** Each broadcast that the home activity's receiver (Launcher$50) handles reaches its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherReceiverJobTest {
    /**
     * Started fresh in setUp for each test.
     */
    private Launcher launcher;

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        ComponentName calendar = HomeTestSupport.component("Calendar");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_APP_CALENDAR);
        // Registered before startLauncher so the calendar filter is in place when the launcher
        // loads its icons.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(calendar, filter);
        launcher = HomeTestSupport.startLauncher().get();
    }

    private void send(Intent intent) throws InterruptedException {
        // setPackage limits delivery to receivers inside the launcher's package.
        launcher.sendBroadcast(intent.setPackage(launcher.getPackageName()));
        HomeTestSupport.idleWithBackground();
    }

    private IconThemeApplyTips tips() {
        for (int i = 0; i < launcher.getDragLayer().getChildCount(); i++) {
            if (launcher.getDragLayer().getChildAt(i) instanceof IconThemeApplyTips) {
                return (IconThemeApplyTips) launcher.getDragLayer().getChildAt(i);
            }
        }
        // No tips view is attached; the theme test expects this once the tips have gone.
        return null;
    }

    @Test
    public void appliedThemeIsSavedAndIconsReloadUntilTheTipsGo() throws Exception {
        // The theme package, name and file name travel as extras; only the file name is checked as
        // saved.
        send(new Intent("launcher.d3d.droid13.launcher.ACTION_APPLY_THEME").putExtra("EXTRA_THEME_PKG", "com.example.theme")
                .putExtra("EXTRA_THEME_NAME", "Example").putExtra("EXTRA_THEME_FILE_NAME", "example.zip"));
        assertEquals("example.zip", DockDefaults.getThemeFileName(launcher));
        assertEquals(launcher.getString(R.string.apply_theme_success_tip), tips().getTips().toString());
        // This static flag stays set while the theme change is pending.
        assertTrue(Launcher.mNeedChangeThemeBeforeRecreate);
        // The finish broadcast is looked up among every broadcast the application sent. If it is
        // missing, finish is null and the next line throws, failing the test.
        Intent finish = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> (launcher.getPackageName() + "_THEME_APPLY_FINISH_ACTION").equals(i.getAction())).findFirst().orElse(null);
        assertEquals(launcher.getPackageName(), finish.getPackage());

        // Advancing the main looper by two seconds runs delayed work, after which the tips are
        // expected to be gone and the flag cleared.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        HomeTestSupport.idle();
        assertEquals(null, tips());
        assertFalse(Launcher.mNeedChangeThemeBeforeRecreate);
    }

    @Test
    public void dateWallpaperFailurePrimeKidZoneAndLiveEffectReachTheHomeScreen() throws Exception {
        // The bitmap object is kept so that assertNotSame shows a date change gives the calendar
        // icon a new bitmap object.
        Bitmap calendarIcon = ((ShortcutInfo) HomeTestSupport.icon(launcher, "Calendar").getTag()).iconBitmap;
        send(new Intent(Intent.ACTION_DATE_CHANGED));
        assertNotSame(calendarIcon, ((ShortcutInfo) HomeTestSupport.icon(launcher, "Calendar").getTag()).iconBitmap);

        send(new Intent("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_ACTION"));
        assertEquals(launcher.getString(R.string.change_wallpaper_failed), ShadowToast.getTextOfLatestToast());

        // Sliding is enabled and the loading layer shown first, so the prime broadcast's effect is
        // visible: sliding turns off and the drag layer loses one child.
        launcher.getSlidingMenu().setSlidingEnabled(true);
        launcher.showChayeLoadingLayout();
        int layers = launcher.getDragLayer().getChildCount();
        send(new Intent("launcher.d3d.droid13.launcher.user_got_prime_ACTION"));
        assertFalse(launcher.getSlidingMenu().isSlidingEnabled());
        assertEquals(layers - 1, launcher.getDragLayer().getChildCount());

        send(new Intent("launcher.d3d.droid13.launcher.ACTION_KIDZONE_ACTIVITY"));
        assertTrue(launcher.getSharedPrefs().getBoolean("launcher.d3d.droid13.launcher.KID_ACTIVITY", false));
        // The drag layer is hidden first, so the VISIBLE check proves the finish broadcast
        // restored it.
        launcher.getDragLayer().setVisibility(View.INVISIBLE);
        send(new Intent("launcher.d3d.droid13.launcher.ACTION_KIDZONE_FINISH"));
        assertFalse(launcher.getSharedPrefs().getBoolean("launcher.d3d.droid13.launcher.KID_ACTIVITY", true));
        assertEquals(View.VISIBLE, launcher.getDragLayer().getVisibility());

        // Child 0 of the root view is taken as the live effect view, and it starts hidden.
        View effectView = launcher.getRootView().getChildAt(0);
        assertEquals(View.GONE, effectView.getVisibility());
        // commit writes synchronously, so the receiver reads the effect name when the broadcast
        // runs.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("pref_edge_effect_name", "Marquee").commit();
        send(new Intent("action_change_live_effect_item"));
        assertEquals(View.VISIBLE, effectView.getVisibility());
    }

    @Test
    public void systemFolderChoicePutsTheSystemAppsInAFolderAtTheChosenCell() throws Exception {
        // Setting FLAG_SYSTEM on the package's application info marks Camera and Clock as system
        // apps.
        for (String label : new String[]{"Camera", "Clock"}) {
            shadowOf(launcher.getPackageManager()).getInternalMutablePackageInfo(HomeTestSupport.component(label)
                    .getPackageName()).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        }
        // The target screen and cell are read from static fields of FunctionSelectActivity, so
        // they are set before the broadcast; here they point to the bottom-right cell of the first
        // page.
        FunctionSelectActivity.mScreenId = launcher.getWorkspace().getScreenIdForPageIndex(0);
        CellLayout page = launcher.getWorkspace().getScreenWithId(FunctionSelectActivity.mScreenId);
        FunctionSelectActivity.mCellX = page.getCountX() - 1;
        FunctionSelectActivity.mCellY = page.getCountY() - 1;
        send(new Intent("intent_add_shoutcut").putExtra("intent_add_shoutcut", "System folder"));
        // The folder is read from the chosen cell, so a folder placed anywhere else fails the cast
        // or the lookup.
        FolderInfo folder = (FolderInfo) page.getChildAt(page.getCountX() - 1, page.getCountY() - 1).getTag();
        assertEquals(launcher.getString(R.string.function_system_folder), folder.title);
        List<ComponentName> apps = folder.contents.stream().map(ItemInfo::getTargetComponent).collect(Collectors.toList());
        // List equality also checks order: Camera first, then Clock.
        assertEquals(List.of(HomeTestSupport.component("Camera"), HomeTestSupport.component("Clock")), apps);
    }
}
