/*
 * LinearLayout base for sliding-menu panels. SampleListFragment calls its empty onDestroy,
 * onSlidMenuOpened and onSlidMenuClosed hooks on each item, and subclasses override them. Touch
 * dispatch is final and unchanged.
 */
package launcher.d3d.droid13.launcher.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class BaseContainer extends LinearLayout {

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void onDestroy() {

    }

    public void onSlidMenuOpened() {

    }

    public void onSlidMenuClosed() {

    }

}
