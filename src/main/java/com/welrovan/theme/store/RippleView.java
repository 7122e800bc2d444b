package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A view that draws a ripple from the touch point before it reports the click.
 */
public class RippleView extends View {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRipple(MotionEvent event) {
        invalidate();
    }

    public void dispatchClick(Boolean longClick) {
        if (Boolean.TRUE.equals(longClick)) {
            performLongClick();
        } else {
            performClick();
        }
    }
}
