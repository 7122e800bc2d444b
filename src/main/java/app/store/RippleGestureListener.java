/*
 * Gesture listener for a RippleView that consumes single taps; on long press it starts a ripple at
 * the touch point and dispatches a click with Boolean.TRUE.
 */
package app.store;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welrovan.theme.store.RippleView;

public final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RippleView rippleView;

    public RippleGestureListener(RippleView rippleView2) {
        super();
        this.rippleView = rippleView2;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Returning true marks the tap as consumed.
        boolean handled = true;
        return handled;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        boolean handled = true;
        return handled;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        RippleView view = rippleView;
        view.startRipple(e);
        view.dispatchClick(Boolean.TRUE);
    }
}
