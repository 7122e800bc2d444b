package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import launcher.d3d.droid13.launcher.widget.CustomAppWidget;
import launcher.d3d.droid13.launcher.widget.CustomAppWidgets;
import launcher.d3d.droid13.launcher.widget.custom.ClearViewIconCircle;
import launcher.d3d.droid13.launcher.widget.custom.OSCalendarView;

/** J27: the launcher's own widgets go on a page, stay there after a restart and show their data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetsJobTest {
    @Test
    public void calendarAndMemoryRingStayOnTheirPageAndShowToday() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps("Browser");
        Launcher launcher = HomeTestSupport.startLauncher().get();
        CustomAppWidget calendar = null;
        CustomAppWidget ram = null;
        for (CustomAppWidget widget : CustomAppWidgets.getWidgets(launcher)) {
            String key = CustomAppWidgets.getProvider(launcher, widget).getClassName();
            if (key.equals("calendar")) {
                calendar = widget;
            } else if (key.equals("ram")) {
                ram = widget;
            }
        }
        assertTrue(CustomAppWidgets.addToWorkspace(launcher, calendar));
        assertTrue(CustomAppWidgets.addToWorkspace(launcher, ram));
        HomeTestSupport.idle();

        HomeTestSupport.resetProcess();
        launcher = HomeTestSupport.startLauncher().get();
        OSCalendarView calendarView = null;
        ClearViewIconCircle ramView = null;
        for (ShortcutAndWidgetContainer container : launcher.getWorkspace().getAllShortcutAndWidgetContainers(false)) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof OSCalendarView) {
                    calendarView = (OSCalendarView) child;
                } else if (child instanceof ClearViewIconCircle) {
                    ramView = (ClearViewIconCircle) child;
                }
            }
        }
        assertNotNull(calendarView);
        assertNotNull(ramView);
        // The host leaves the window hidden; the system shows it.
        launcher.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                ((TextView) calendarView.findViewById(R.id.calendar_square_tv_day)).getText().toString());
        assertEquals(2, ((LauncherAppWidgetInfo) calendarView.getTag()).spanX);
    }
}
