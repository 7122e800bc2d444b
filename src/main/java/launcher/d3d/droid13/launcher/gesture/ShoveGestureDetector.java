/*
 * Tracks a vertical drag of two or more fingers for a LauncherUtils listener. The second finger
 * going down starts the shove and records the fingers' average Y. Each move updates the current
 * average, and any finger lifting, or a cancel, ends it. Between onShoveBegin and onShoveEnd, the
 * listener reads the two averages.
 */
package launcher.d3d.droid13.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

import app.gesture.LauncherUtils;

/**
 * Follows a drag of two or more fingers: the shove begins when the second finger goes down and
 * ends when a finger lifts, with the fingers' average Y at the start and now.
 */
public final class ShoveGestureDetector {
    private final LauncherUtils mListener;
    private boolean mInProgress;
    private float mPrevAverageY;
    private float mCurrAverageY;

    public ShoveGestureDetector(Context context, LauncherUtils listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only one shove runs at a time, so a third finger going down during a shove does
                // not restart it.
                if (!mInProgress && event.getPointerCount() >= 2) {
                    mPrevAverageY = averageY(event);
                    // Starting both averages equal means a read before any move gives no change.
                    mCurrAverageY = mPrevAverageY;
                    mInProgress = true;
                    mListener.onShoveBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress) {
                    mCurrAverageY = averageY(event);
                }
                break;
            // Lifting any one finger ends the shove, even when two or more fingers stay down.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mInProgress = false;
                    mListener.onShoveEnd(this);
                }
                break;
            default:
                break;
        }
        // Every event is reported as handled.
        return true;
    }

    /**
     * All pointers in the event count. Fingers at Y 100 and 300 give 200.
     */
    private static float averageY(MotionEvent event) {
        float sum = 0.0f;
        for (int i = 0; i < event.getPointerCount(); i++) {
            sum += event.getY(i);
        }
        return sum / event.getPointerCount();
    }

    public float getPrevAverageY() {
        return mPrevAverageY;
    }

    public float getCurrAverageY() {
        return mCurrAverageY;
    }
}
