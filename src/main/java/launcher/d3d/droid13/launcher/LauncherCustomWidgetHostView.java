package launcher.d3d.droid13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame of a widget that the launcher draws itself (a custom widget) on a desktop page. Held
 * long, it is long-clicked although its content takes the touches.
 */
public class LauncherCustomWidgetHostView extends FrameLayout {
    private final CheckLongPressHelper mLongPressHelper = new CheckLongPressHelper(this);

    public LauncherCustomWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mLongPressHelper.onInterceptTouchEvent(ev);
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        mLongPressHelper.cancelLongPress();
    }
}
