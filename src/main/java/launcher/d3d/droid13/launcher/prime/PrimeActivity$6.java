/*
 * Pauses the pager's auto-scroll while a finger is down and restarts it when the gesture ends. It
 * always returns false, so the RecyclerView still receives and handles the touch itself.
 */
package launcher.d3d.droid13.launcher.prime;

import android.view.MotionEvent;
import android.view.View;

final class PrimeActivity$6 implements View.OnTouchListener {
    final PrimeActivity activity;

    public PrimeActivity$6(PrimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PrimeActivity activity = this.activity;
        int action = event.getAction();
        // Actions 0 and 2 (down and move) fall through to the pause below, 1 and 3 (up and cancel)
        // restart the loop, and any other action is ignored.
        if (action != 0) {
            if (action == 1) {
                PrimeActivity.setLooping(activity, false);
                PrimeActivity.restartLoop(activity);
                return false;
            } else if (action != 2) {
                if (action != 3) {
                    return false;
                }
                PrimeActivity.setLooping(activity, false);
                PrimeActivity.restartLoop(activity);
                return false;
            }
        }
        // isLooping is forced true first because stopLoop only removes the runnable while that
        // flag is set; the restart paths clear it so startLoop's guard lets it post again.
        PrimeActivity.setLooping(activity, true);
        PrimeActivity.stopLoop(activity);
        return false;
    }
}
