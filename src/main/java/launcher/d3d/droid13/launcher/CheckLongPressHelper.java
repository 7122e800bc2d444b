package launcher.d3d.droid13.launcher;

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
}
