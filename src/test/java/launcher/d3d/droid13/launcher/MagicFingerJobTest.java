/*
 * Exercises the finger trail view in two tests. The first drags across the first page through the
 * launcher's window until the trail's random animation flag turns on, then draws the view into a
 * 720 x 1280 bitmap and checks pixels at and away from the last touch. The second runs a local
 * StoreServer over stub files and points the res_server_url preference at it. It then waits for
 * the finger tab's list to fill and a preview to be unpacked, picks the first server trail, scans
 * the drawn frame for a given colour and checks the saved trail name.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.task.PrefsHelper;
import com.lib.request.PrefUtils;
import launcher.d3d.droid13.launcher.fingerslideanim.FingerSlideAnimView;
import storeserver.StoreServer;

/**
 * Pulling the pages past the first one lets the finger leave its trail of hearts; the effect
 * sheet's finger tab changes the trail to one that it lists from the resource server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicFingerJobTest {
    /**
     * Down time and event time are both the current uptime, so each event stands alone; recycle
     * returns the event to the pool after dispatch, so it must not be touched afterwards.
     */
    private static void touch(Launcher launcher, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void overScrollTurnsTheTrailOnAndTheFingerLeavesHearts() throws InterruptedException {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // Page 0 is set so that dragging right pulls before the first page, the over-scroll that
        // turns the trail on.
        launcher.getWorkspace().setCurrentPage(0);
        FingerSlideAnimView finger = launcher.effectManagerHelper.getFingerAnimView();
        // Neither flag is set at start, so the flag seen after the drag comes from the drag
        // itself.
        assertFalse(finger.getEnable() || finger.getRandomAnimFlag());

        touch(launcher, MotionEvent.ACTION_DOWN, 100, 700);
        // Moves at x = 140, 180, ..., 400: seven steps of 40 px along y = 700 after the down at
        // 100.
        for (int x = 140; x <= 400; x += 40) {
            touch(launcher, MotionEvent.ACTION_MOVE, x, 700);
        }
        assertTrue(finger.getRandomAnimFlag());
        // The trail adds a drop at most every 120 ms of wall-clock time.
        Thread.sleep(130);
        // This move, after the real 130 ms sleep, is the one expected to add a drop. So pixel
        // (600, 700) must be painted, and (600, 300), 400 px above, must stay empty.
        touch(launcher, MotionEvent.ACTION_MOVE, 600, 700);

        Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        finger.draw(new Canvas(frame));
        assertNotEquals(0, Color.alpha(frame.getPixel(600, 700)));
        assertEquals(0, Color.alpha(frame.getPixel(600, 300)));
    }

    @Test
    public void theSheetPutsTheChosenTrailOnTheHomeScreenAndKeepsIt() throws Exception {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        // try-with-resources closes the server when the test ends, including on a failed assert.
        try (StoreServer server = new StoreServer(new File("stubs/storeserver/files"))) {
            // Written with commit into PrefUtils' preferences before start, so the launcher's
            // first request goes to the stub server under the appended path.
            RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtils.PREFS_NAME, 0).edit()
                    .putString("res_server_url", server.url() + "droid133d/").commit();
            Launcher launcher = HomeTestSupport.startLauncher().get();
            launcher.showOverviewMode(false);
            launcher.findViewById(R.id.effect_button).performClick();
            launcher.findViewById(R.id.effect_tab_finger).performClick();
            RecyclerView grid = launcher.findViewById(R.id.magic_finger_container_view);
            // the server's three trails after "none"; the first one's picture downloaded and unpacked
            HomeTestSupport.await(() -> grid.getAdapter().getItemCount() == 4
                    && new File(launcher.getExternalFilesDir(null), "res/preview/stars/star.png").isFile());
            HomeTestSupport.idle();
            // Tag 1 is the first server trail after "none" at tag 0; its name is read back as
            // "stars" below.
            grid.findViewWithTag(1).performClick();
            FingerSlideAnimView finger = launcher.effectManagerHelper.getFingerAnimView();
            assertTrue(finger.getEnable());
            Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            finger.draw(new Canvas(frame));
            int stars = 0;
            // Every fourth pixel in both directions is sampled, 180 x 320 = 57,600 samples. Alpha
            // is masked off, so a pixel counts when its RGB equals 0xFFD600 at any opacity.
            for (int y = 0; y < 1280; y += 4) {
                for (int x = 0; x < 720; x += 4) {
                    stars += (frame.getPixel(x, y) & 0xFFFFFF) == 0xFFD600 ? 1 : 0;
                }
            }
            assertTrue(stars > 0);
            // The pick's preference write goes through the PrefsHelper handler, so its looper is
            // drained before the name is read.
            shadowOf(((Handler) PrefsHelper.getInstance(launcher).handler).getLooper()).idle();
            assertEquals("stars", PreferenceManager.getDefaultSharedPreferences(launcher).getString("pref_magic_finger_position_name", ""));
        }
    }
}
