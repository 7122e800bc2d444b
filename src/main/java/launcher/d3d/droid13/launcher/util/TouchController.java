package launcher.d3d.droid13.launcher.util;

import android.view.MotionEvent;

/** A handler of the drag layer's touches that may take them over (the drawer's swipe). */
public interface TouchController {
    boolean onControllerInterceptTouchEvent(MotionEvent ev);

    boolean onControllerTouchEvent(MotionEvent ev);
}
