/*
 * Sets a single-colour bitmap as the system wallpaper, notifies the launcher and checks that an
 * icon label's text colour follows the wallpaper's lightness: near-white gives the dark colour
 * 0xFF443D42 and near-black gives white. Native graphics mode gives the bitmap real pixels for the
 * palette to read.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.util.WallpaperUtils;

/** The set wallpaper's palette turns the home screen light (dark labels) or dark (white labels). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperModeJobTest {

    private static void setWallpaper(Launcher launcher, int color) {
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        WallpaperUtils.setWallpaper(launcher, bitmap, null, WallpaperManager.FLAG_SYSTEM);
        // The change notice and the idle that follows both run before the caller reads the label
        // colour, so the assertion sees the newly applied mode.
        WallpaperUtils.notifyWallpaperChanged(launcher);
        HomeTestSupport.idle();
    }

    @Test
    public void aLightWallpaperGivesDarkLabelsAndADarkOneWhiteLabels() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        Launcher launcher = HomeTestSupport.startLauncher().get();
        BubbleTextView mail = HomeTestSupport.icon(launcher, "Mail");
        setWallpaper(launcher, Color.rgb(250, 250, 240));
        assertEquals(0xFF443D42, mail.getCurrentTextColor());
        setWallpaper(launcher, Color.rgb(15, 20, 30));
        assertEquals(Color.WHITE, mail.getCurrentTextColor());
    }
}
