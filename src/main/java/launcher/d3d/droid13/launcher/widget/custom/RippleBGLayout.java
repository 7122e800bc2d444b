/*
 * FrameLayout that takes insets through Insettable but ignores them, while drawing and touch
 * dispatch go straight to FrameLayout. DEFAULT_TICK is fixed at 0 and is the constant read by
 * RippleTimer.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import launcher.d3d.droid13.launcher.Insettable;

public class RippleBGLayout extends FrameLayout implements Insettable {
    public static final int DEFAULT_TICK;

    public interface RippleListener {
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    public RippleBGLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    public RippleBGLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setInsets(Rect rect) {
    }

    static {
        DEFAULT_TICK = 0;
    }
}
