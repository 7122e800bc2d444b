/*
 * Click handler that starts a fixed Intent through the calendar view's context. Any exception from
 * startActivity, for instance when no activity matches, is caught, so the tap then does nothing.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.content.Intent;
import android.view.View;

class LaunchClickListener implements View.OnClickListener {
    final Intent intent;
    final OSCalendarView calendarView;

    public LaunchClickListener(OSCalendarView calendarView, Intent intent) {
        this.calendarView = calendarView;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        try {
            calendarView.getContext().startActivity(this.intent);
        } catch (Exception e) {
        }
    }
}
