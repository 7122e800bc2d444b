/*
 * CountDownTimer built with zero total duration and zero tick interval. Both callbacks read the
 * tick constant shared with RippleBGLayout.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.os.CountDownTimer;

class RippleTimer extends CountDownTimer {
    @Override public final void onFinish() {
        int tick = RippleBGLayout.DEFAULT_TICK;
        throw null;
    }

    @Override public final void onTick(long millisUntilFinished) {
        int tick = RippleBGLayout.DEFAULT_TICK;
        throw null;
    }

    protected RippleTimer() {
        super(0L, 0L);
    }
}
