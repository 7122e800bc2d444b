package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import launcher.d3d.droid13.launcher.fingerslideanim.FingerSlideAnimView;

/** J25: pulling the pages past the first one lets the finger leave its trail of hearts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicFingerJobTest {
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
        launcher.getWorkspace().setCurrentPage(0);
        FingerSlideAnimView finger = launcher.effectManagerHelper.getFingerAnimView();
        assertFalse(finger.getEnable() || finger.getRandomAnimFlag());

        touch(launcher, MotionEvent.ACTION_DOWN, 100, 700);
        for (int x = 140; x <= 400; x += 40) {
            touch(launcher, MotionEvent.ACTION_MOVE, x, 700);
        }
        assertTrue(finger.getRandomAnimFlag());
        // The trail adds a drop at most every 120 ms of wall-clock time.
        Thread.sleep(130);
        touch(launcher, MotionEvent.ACTION_MOVE, 600, 700);

        Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        finger.draw(new Canvas(frame));
        assertNotEquals(0, Color.alpha(frame.getPixel(600, 700)));
        assertEquals(0, Color.alpha(frame.getPixel(600, 300)));
    }
}
