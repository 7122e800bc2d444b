/*
 * Checks that notification badges appear only on icons of apps chosen in the badge settings. It
 * turns badges on, chooses Mail and Maps, sets a distinctive badge colour and passes
 * NotificationListener.updateCounts notifications for Mail and Notes. It then counts pixels of
 * that colour in each icon drawn off screen. Maps has no notification and Notes is not chosen, so
 * only Mail is expected to show any; a null update is expected to clear Mail's badge.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import launcher.d3d.droid13.launcher.notification.NotificationListener;

/** An app chosen in the badge settings shows its notifications on its icon on the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IconBadgeJobTest {
    /**
     * Opaque pure green; only pixels exactly equal to it are counted, so the icon's own art is
     * expected to contain none.
     */
    private static final int BADGE_COLOUR = 0xFF00FF00;

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    private static int badgePixels(BubbleTextView icon) {
        // Sized to the laid-out icon; Bitmap.createBitmap throws if the icon has zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += bitmap.getPixel(x, y) == BADGE_COLOUR ? 1 : 0;
            }
        }
        return count;
    }

    private static StatusBarNotification notification(String app) {
        String pkg = HomeTestSupport.component(app).getPackageName();
        // A notification with id 1, no tag, zero uid, pid, score and post time, and an empty
        // Notification; only its package and the current user tie it to an app.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, new Notification(), Process.myUserHandle(), 0);
    }

    @Test
    public void aNotificationBadgesTheIconOfAChosenApp() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // apply() updates the in-memory preferences at once, so the badge update that follows
        // already sees them.
        PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putBoolean("pref_badge_switch_master_button_state", true)
                .putString("pref_show_badge_app", "com.example.mail;com.example.maps;")
                .putInt("pref_badge_color", BADGE_COLOUR).apply();
        NotificationListener.updateCounts(new StatusBarNotification[] {notification("Mail"), notification("Notes")});
        HomeTestSupport.idle();

        assertTrue(badgePixels(HomeTestSupport.icon(launcher, "Mail")) > 0);
        assertEquals(0, badgePixels(HomeTestSupport.icon(launcher, "Maps")));
        assertEquals(0, badgePixels(HomeTestSupport.icon(launcher, "Notes")));

        // A null array is expected to clear all counts, removing Mail's badge.
        NotificationListener.updateCounts(null);
        HomeTestSupport.idle();
        assertEquals(0, badgePixels(HomeTestSupport.icon(launcher, "Mail")));
    }
}
