/*
 * Robolectric tests that store desktop gesture choices in the default shared preferences, start
 * the launcher and feed hand-built multi-finger MotionEvents to its DragLayer. Each test then
 * checks which activity the launcher started, or whether it entered overview mode. start() sets
 * the shared launcher and time fields and must run before touch(), which stamps each event at time
 * plus an offset. Tests add a second to time between gestures so that each gesture has its own
 * down time.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import launcher.d3d.droid13.launcher.setting.SettingsActivity;

/** A double tap, a swipe, a pinch and a two-finger shove on the desktop run their chosen actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GesturesJobTest {
    /**
     * Set by start(); every touch() dispatches to this launcher's DragLayer.
     */
    private Launcher launcher;
    /**
     * Down time shared by all events of one gesture; tests move it on by 1000 ms before each new
     * gesture.
     */
    private long time;

    /** Sends one event of up to two fingers, given as x0, y0[, x1, y1], to the home screen. */
    private void touch(int action, long at, float... xy) {
        // Two floats per finger, so 4 values give 2 pointers; a trailing odd value is ignored.
        // Pointer ids equal their index, so ids 0 and 1 match the pointer index shifted into the
        // action by the callers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Every event of a gesture carries down time `time` and event time time + at; meta and
        // button state, device id, edge flags, source and flags are 0, and precisions are 1.
        launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(time, time + at, action, count, props, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    private Intent started() {
        // Runs the work the gesture posted first, so that any start request is recorded;
        // Robolectric's getNextStartedActivity returns null when none was.
        HomeTestSupport.idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Starts the home screen and gives the centre of a free cell of its first page. */
    private float[] start() {
        launcher = HomeTestSupport.startLauncher().get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        int[] p = new int[2];
        // Writes the centre of the 1x1 cell at column 3, row 3 into p in page pixels, then maps it
        // to DragLayer coordinates.
        page.regionToCenterPoint(3, 3, 1, 1, p);
        launcher.getDragLayer().getDescendantCoordRelativeToSelf(page, p);
        time = SystemClock.uptimeMillis();
        return new float[]{p[0], p[1]};
    }

    private void doubleTap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, 0, x, y);
        touch(MotionEvent.ACTION_UP, 50, x, y);
        // the first tap's click runs before the second tap
        ShadowLooper.idleMainLooper();
        // The second tap goes down 100 ms after the first one's up and lasts 50 ms, all under the
        // same down time.
        touch(MotionEvent.ACTION_DOWN, 150, x, y);
        touch(MotionEvent.ACTION_UP, 200, x, y);
    }

    @Test
    public void eachGestureRunsTheActionChosenForIt() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        // The test expects each gesture below to produce the result asserted right after it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_gesture_desktop_double_tap", "7")
                .putString("pref_gesture_desktop_double_tap_string", "com.example.mail;com.example.mail.MainActivity;Mail;")
                .putString("pref_gesture_swipe_down", "4")
                .putString("pref_gesture_pinch_in", "8")
                .putString("pref_gesture_pinch_in_shortcut_intent", new Intent("com.example.notes.NEW").toUri(0))
                .putString("pref_gesture_two_fingers_up", "9")
                .commit();
        float[] p = start();
        float x = p[0], y = p[1];
        doubleTap(x, y);
        // The double tap is expected to start Mail's component from the stored entry.
        assertEquals(HomeTestSupport.component("Mail"), started().getComponent());

        time += 1000;
        // A vertical drag from 300 px above the point to 100 px below it, 400 px down in 100 ms,
        // is expected to read as a swipe down and open the settings.
        touch(MotionEvent.ACTION_DOWN, 0, x, y - 300);
        touch(MotionEvent.ACTION_MOVE, 50, x, y - 100);
        touch(MotionEvent.ACTION_UP, 100, x, y + 100);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());

        // Action codes for the second finger (pointer index 1) going down and lifting, the index
        // being stored in the action's upper bits.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int lift = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        time += 1000;
        // A pinch in: the fingers start at distance sqrt(300² + 300²) ≈ 424 px and end at sqrt(60²
        // + 60²) ≈ 85 px.
        touch(MotionEvent.ACTION_DOWN, 0, x - 200, y - 200);
        touch(second, 10, x - 200, y - 200, x + 100, y + 100);
        touch(MotionEvent.ACTION_MOVE, 100, x - 60, y - 60, x, y);
        touch(lift, 110, x - 60, y - 60, x, y);
        touch(MotionEvent.ACTION_UP, 120, x - 60, y - 60);
        // The pinch is expected to start the intent parsed from the stored URI, checked by its
        // action.
        assertEquals("com.example.notes.NEW", started().getAction());

        time += 1000;
        // Two fingers 200 px apart move 300 px straight up together, which is expected to put the
        // workspace into overview.
        touch(MotionEvent.ACTION_DOWN, 0, x - 100, y);
        touch(second, 10, x - 100, y, x + 100, y);
        touch(MotionEvent.ACTION_MOVE, 200, x - 100, y - 300, x + 100, y - 300);
        touch(lift, 210, x - 100, y - 300, x + 100, y - 300);
        touch(MotionEvent.ACTION_UP, 220, x - 100, y - 300);
        // The switch to overview is posted, so the loopers must run before the check.
        HomeTestSupport.idle();
        assertTrue(launcher.getWorkspace().isInOverviewMode());
    }

    /** A double tap into overview is no tap that leaves it; a page swipe that drifts down is no swipe down. */
    @Test
    public void aGestureIsNoTapAndAPageSwipeRunsNoGesture() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_gesture_swipe_down", "4")
                .putString("pref_gesture_desktop_double_tap", "9")
                .commit();
        float[] p = start();
        // With this choice the double tap enters overview; the check then shows the taps were not
        // also taken as a tap that leaves it again.
        doubleTap(p[0], p[1]);
        HomeTestSupport.idle();
        assertTrue(launcher.getWorkspace().isInOverviewMode());

        launcher.showWorkspace(false);
        time += 1000;
        // The finger moves 300 px left but only 150 px down, so the drag is expected to scroll the
        // page and start nothing.
        touch(MotionEvent.ACTION_DOWN, 0, p[0], p[1] - 100);
        touch(MotionEvent.ACTION_MOVE, 30, p[0] - 150, p[1] - 50);
        touch(MotionEvent.ACTION_UP, 60, p[0] - 300, p[1] + 50);
        assertNull(started());
    }
}
