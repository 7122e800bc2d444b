package launcher.d3d.droid13.launcher;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The long press of a view whose children take its touches (a widget): held long enough, the
 * view's long click runs (or the given listener's).
 */
public class CheckLongPressHelper {
    public View mView;
    public View.OnLongClickListener mListener;
    public boolean mHasPerformedLongPress;
    private Runnable mPendingCheckForLongPress;

    public CheckLongPressHelper(View v) {
        mView = v;
    }

    public void postCheckForLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress == null) {
            mPendingCheckForLongPress = new Workspace$2$1(this, 2);
        }
        mView.postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress != null) {
            mView.removeCallbacks(mPendingCheckForLongPress);
            mPendingCheckForLongPress = null;
        }
    }

    /** Follows a touch that the view's children may take; true once the long press ran, so the view takes the rest. */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // a touch starts afresh, whatever the last one left
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            cancelLongPress();
        }
        if (mHasPerformedLongPress) {
            cancelLongPress();
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                postCheckForLongPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
        }
        return false;
    }
}
