/*
 * A touch listener for a shortcut-style widget's title view. Every event cancels any pending long
 * press on that view and returns true, so the event counts as consumed and goes no further.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.view.MotionEvent;
import android.view.View;

class ShortcutStyleWidgetViewTouchListener implements View.OnTouchListener {

    final ShortcutStyleWidgetView widgetView;

    public ShortcutStyleWidgetViewTouchListener(final ShortcutStyleWidgetView widgetView) {
        super();
        this.widgetView = widgetView;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        this.widgetView.mWidgetTitleView.cancelLongPress();
        return true;
    }

}
