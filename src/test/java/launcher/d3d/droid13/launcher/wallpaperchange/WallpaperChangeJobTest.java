/*
 * Checks the one-click wallpaper widget against a local StoreServer that serves the wallpaper
 * list. The test points the list URL preference at the server, starts a fresh launcher, finds the
 * widget entry by its layout and creates its view. Tapping the widget sets a first system
 * wallpaper; the launcher's show-and-change call sets a second, different one. Both are seen by
 * polling the shadow WallpaperManager, since the download runs off the main thread.
 */
package launcher.d3d.droid13.launcher.wallpaperchange;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.listeners.InsetsPaddingListener;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.util.AssetsDatabaseManager;
import launcher.d3d.droid13.launcher.widget.CustomAppWidget;
import launcher.d3d.droid13.launcher.widget.CustomAppWidgets;
import storeserver.StoreServer;

/** The one-click wallpaper widget fetches the list from the server and sets its next picture. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperChangeJobTest {

    @Test
    public void widgetTapSetsAWallpaperOfTheListAndNextSetsAnother() throws Exception {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // try-with-resources closes the server even when an assertion fails.
        try (StoreServer server = new StoreServer(new File("stubs/storeserver/files"))) {
            // commit rather than apply, so the URL is stored before the launcher is built and
            // reads it.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("pref_wallpaper_change_server_url", server.url() + "wallpaper/oneclick_wp.json").commit();
            // Fresh app state and an empty model, so this launcher loads from scratch.
            LauncherAppState.INSTANCE = new AssetsDatabaseManager(new InsetsPaddingListener(0));
            LauncherModel.sBgDataModel.clear();
            Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
            ShadowLooper.idleMainLooper();
            CustomAppWidget entry = null;
            // Keeps the last widget whose layout is the wallpaper change layout; if none matches,
            // entry stays null and createView gets null.
            for (CustomAppWidget widget : CustomAppWidgets.getWidgets(launcher)) {
                if (widget.getWidgetLayout() == R.layout.widget_wallpaper_change) {
                    entry = widget;
                }
            }
            WallpaperChangeWidget widget = (WallpaperChangeWidget) CustomAppWidgets.createView(launcher, entry);
            // No system wallpaper has been set before the tap.
            assertNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));

            widget.findViewById(R.id.fl_icon).performClick();
            Bitmap first = awaitWallpaperOtherThan(wallpaperManager, null);
            assertNotNull(first);

            // The panel's Next: the list is fetched again and a picture other than the last is set.
            launcher.startLoadAndChangeWallpaperByShowingFragment();
            Bitmap next = awaitWallpaperOtherThan(wallpaperManager, first);
            assertNotNull(next);
            // Comparing a pixel shows that a different picture was set, not the same image decoded
            // again.
            assertNotEquals(first.getPixel(0, 0), next.getPixel(0, 0));
        }
    }

    /**
     * Polls up to 100 times with 100 ms sleeps, about 10 seconds, idling the main looper between
     * tries so posted work runs; the check is by reference, so a new Bitmap object counts as a
     * change, and null comes back on timeout.
     */
    private static Bitmap awaitWallpaperOtherThan(WallpaperManager manager, Bitmap previous) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Bitmap current = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
            if (current != null && current != previous) {
                return current;
            }
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return null;
    }
}
