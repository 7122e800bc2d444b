/*
 * Checks the theme tab's list, apply and uninstall paths. The test writes a theme config and a
 * theme folder under the launcher's directory, then starts MineThemeTabView with one theme marked
 * applied. The grid fills in the background, so counts are awaited. Clicking an item starts
 * ThemeApplyActivity. An uninstall broadcast removes the item, deletes its folder, and sends
 * broadcasts that apply the built-in cube theme and announce the uninstall.
 */
package launcher.d3d.droid13.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.gesture.LauncherUtils;
import app.model.ThemeItem;
import com.welrovan.theme.store.ThemeApplyActivity;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.HomeTestSupport;

/** The theme tab lists the built-in and downloaded themes, opens one to apply, and uninstalls one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ThemeTabJobTest {
    /**
     * Package name under which the downloaded theme appears in the list, built from the folder
     * name "Dark Sea".
     */
    private static final String DARK_SEA = "com.welrovan.theme.Dark Sea";

    @Test
    public void listsAppliesAndUninstallsATheme() throws Exception {
        // The folder and theme_config.json together make the theme show up as downloaded; the JSON
        // lists its name, id, preview, category and archive address.
        File root = new File(LauncherUtils.defaultLauncher);
        File folder = new File(root, "Dark Sea");
        folder.mkdirs();
        Files.write(new File(root, "theme_config.json").toPath(), ("{\"themes\":[{\"theme_name\":\"Dark Sea\","
                + "\"theme_id\":7,\"theme_preview\":[\"http://localhost/dark.jpg\"],\"category_name\":[\"Dark\"],"
                + "\"zip_url\":\"http://localhost/Dark%20Sea.zip\"}]}").getBytes(StandardCharsets.UTF_8));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineThemeTabView tab = new MineThemeTabView(activity, null);
        activity.setContentView(tab);
        // setApply is called before onCreate and onStart so the list is built with this theme
        // already marked applied.
        tab.setApply(DARK_SEA);
        tab.onCreate();
        tab.onStart();
        GridView grid = tab.findViewById(R.id.theme_list);
        // cube, 3D live, wallpaper adapter, native, then the downloaded theme
        HomeTestSupport.await(() -> grid.getAdapter().getCount() == 5);
        // The downloaded theme sits after the four built-in entries, at index 4.
        ThemeItem darkSea = (ThemeItem) grid.getAdapter().getItem(4);
        assertEquals(DARK_SEA, darkSea.packageName);
        assertTrue(darkSea.applied);

        // Passing a null view is enough for the item click listener; it starts the apply screen
        // with the clicked ThemeItem as "theme_data".
        grid.performItemClick(null, 4, 4);
        Intent apply = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(DARK_SEA, ((ThemeItem) apply.getSerializableExtra("theme_data")).packageName);

        // The uninstall broadcast carries both the list position and the package, and is addressed
        // to this app's package.
        activity.sendBroadcast(new Intent("uninstall_theme").putExtra("uninstall_position", 4)
                .putExtra("uninstall_pkg", DARK_SEA).setPackage(activity.getPackageName()));
        ShadowLooper.idleMainLooper();
        // Removal is asynchronous too, so the count is awaited dropping from 5 to 4.
        HomeTestSupport.await(() -> grid.getAdapter().getCount() == 4);
        assertFalse(folder.exists());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Removing the applied theme sends an apply broadcast naming the cube theme as its
        // replacement.
        Intent fallback = sent.stream().filter(i -> "launcher.d3d.droid13.launcher.ACTION_APPLY_THEME".equals(i.getAction()))
                .findFirst().get();
        assertEquals("launcher.d3d.droid13.launcher.cube_3d_theme", fallback.getStringExtra("EXTRA_THEME_PKG"));
        // The list also marks the first entry as applied after the fallback.
        assertTrue(((ThemeItem) grid.getAdapter().getItem(0)).applied);
        assertTrue(sent.stream().anyMatch(i -> "com.welrovan.themeaction_uninstalled_theme".equals(i.getAction())));
    }
}
