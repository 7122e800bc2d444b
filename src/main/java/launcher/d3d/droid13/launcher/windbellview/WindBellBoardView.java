/*
 * A LinearLayout that claims every touch sent to it. It intercepts each event before any child
 * sees it and then consumes the event, so none of its children receive touches.
 */
package launcher.d3d.droid13.launcher.windbellview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class WindBellBoardView extends LinearLayout {

    public WindBellBoardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public WindBellBoardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
