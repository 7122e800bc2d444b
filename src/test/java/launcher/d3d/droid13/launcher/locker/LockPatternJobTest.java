/*
 * Walks the lock pattern screens with synthetic touch strokes. ChooseLockPattern, started from a
 * plain activity, rejects a short pattern, starts again on a mismatched confirmation and saves the
 * pattern once it is entered the same way twice. UnlockPatternActivity then refuses a different
 * pattern and accepts the saved one. draw turns dot numbers into touch points at the centre of
 * each cell of a three-by-three grid over the view.
 */
package launcher.d3d.droid13.launcher.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import launcher.d3d.droid13.launcher.R;

/** Set a pattern, confirm it, unlock with it; a wrong pattern is refused. */
@RunWith(RobolectricTestRunner.class)
public class LockPatternJobTest {

    private static void draw(Activity activity, int... dots) {
        draw((LockPatternView) activity.findViewById(R.id.lock_pattern_view), dots);
    }

    /** Draws the dots (numbered 1 to 9 row by row) with one finger stroke. */
    public static void draw(LockPatternView view, int... dots) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // The column is (dot - 1) mod 3, offset half a cell: dot 6 on a 300-pixel-wide view
            // gives (5 % 3 + 0.5) / 3 * 300 = 250.
            float x = view.getWidth() * ((dots[i] - 1) % 3 + 0.5f) / 3f;
            // The row uses integer division: dot 6 gives (5 / 3 + 0.5) / 3, half the height.
            float y = view.getHeight() * ((dots[i] - 1) / 3 + 0.5f) / 3f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // All events share one timestamp; the first is DOWN and the rest are MOVE, forming one
            // stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == dots.length - 1) {
                // UP at the last dot ends the stroke, so the view reports the finished pattern.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void setConfirmAndUnlock() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // 1102 is the request code; the recorded intent then builds the chooser.
        ChooseLockPattern.startChooseLockActivity(settings, 1102, true);
        ChooseLockPattern choose = Robolectric.buildActivity(ChooseLockPattern.class, started(settings)).setup().get();
        draw(choose, 1, 2, 3);                 // too short
        draw(choose, 1, 2, 3, 6, 9);
        draw(choose, 1, 2, 3, 6, 8);           // confirmation differs: start again
        assertFalse(choose.isFinishing());
        draw(choose, 1, 4, 7, 8, 9);
        draw(choose, 1, 4, 7, 8, 9);
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The pattern is saved in the default preferences file as its dot numbers joined in order.
        assertEquals("14789", choose.getSharedPreferences(choose.getPackageName() + "_preferences", 0)
                .getString("pref_common_change_unlock_pattern", ""));

        // The unlock screen is started the same way, with its own request code, and built from the
        // recorded intent.
        UnlockPatternActivity.startUnlockActivity(1104, settings);
        UnlockPatternActivity unlock = Robolectric.buildActivity(UnlockPatternActivity.class, started(settings)).setup().get();
        draw(unlock, 1, 2, 3, 6, 9);
        assertFalse(unlock.isFinishing());
        // Going from 1 to 7 crosses 4 and from 7 to 9 crosses 8, so the accepted stroke matches
        // the saved 14789.
        draw(unlock, 1, 7, 9);                 // passes over 4 and 8
        ShadowActivity shadow = shadowOf(unlock);
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
