package launcher.d3d.droid13.launcher;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot timer on the main thread: setAlarm (re)arms it, and when it goes off its listener is
 * told. Setting it again before then moves the time on.
 */
public class Alarm implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mAlarmListener;
    private boolean mAlarmPending;

    public void setOnAlarmListener(OnAlarmListener alarmListener) {
        mAlarmListener = alarmListener;
    }

    public void setAlarm(long millisecondsInFuture) {
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, millisecondsInFuture);
        mAlarmPending = true;
    }

    public void cancelAlarm() {
        mHandler.removeCallbacks(this);
        mAlarmPending = false;
    }

    public boolean alarmPending() {
        return mAlarmPending;
    }

    @Override
    public void run() {
        mAlarmPending = false;
        if (mAlarmListener != null) {
            mAlarmListener.onAlarm();
        }
    }
}
