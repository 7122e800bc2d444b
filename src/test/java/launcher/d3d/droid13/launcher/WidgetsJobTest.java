/*
 * Covers the launcher's built-in widgets in Robolectric. Helpers find a widget definition by the
 * suffix of its provider class and find a placed widget view on any page, looking inside host
 * views. One test adds four widgets through the edit mode's widget dialog, restarts the launcher
 * and checks that they come back with their data. The other adds the two clocks directly and
 * compares their shown time with the current clock. Both tests reset the process and install a
 * browser entry first.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import launcher.d3d.droid13.launcher.widget.CustomAppWidget;
import launcher.d3d.droid13.launcher.widget.CustomAppWidgets;
import launcher.d3d.droid13.launcher.widget.custom.ClearViewIconCircle;
import launcher.d3d.droid13.launcher.widget.custom.OSCalendarView;
import launcher.d3d.droid13.launcher.widget.weather.AdaptiveWallpaperWeather;
import launcher.d3d.droid13.launcher.widget.weather.LiuDigitalClock5;
import launcher.d3d.droid13.launcher.windbellview.WindBellScrollView;

/**
 * The launcher's own widgets (all apps, memory ring, clocks, calendar, wind bell), picked in the
 * edit mode's widget list, go on a page, stay there after a restart and show their data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetsJobTest {
    /**
     * Matches on the end of the provider class name and returns the first match in getWidgets
     * order, or null when nothing matches.
     */
    private static CustomAppWidget widget(Launcher launcher, String key) {
        for (CustomAppWidget widget : CustomAppWidgets.getWidgets(launcher)) {
            if (CustomAppWidgets.getProvider(launcher, widget).getClassName().endsWith(key)) {
                return widget;
            }
        }
        return null;
    }

    /**
     * Returns the first view of the given type across all pages, or null. A widget inside a
     * LauncherAppWidgetHostView is matched by the host's first child, because the host view is not
     * of the widget's own class.
     */
    private static <T extends View> T placed(Launcher launcher, Class<T> type) {
        for (ShortcutAndWidgetContainer container : launcher.getWorkspace().getAllShortcutAndWidgetContainers(false)) {
            for (int i = 0; i < container.getChildCount(); i++) {
                // each widget stands in its host view
                View child = container.getChildAt(i);
                View widget = child instanceof LauncherAppWidgetHostView ? ((LauncherAppWidgetHostView) child).getChildAt(0) : child;
                if (type.isInstance(widget)) {
                    return type.cast(widget);
                }
            }
        }
        return null;
    }

    @Test
    public void widgetsStayOnTheirPageAndShowTodayAndTheApps() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps("Browser");
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // the edit mode's widget button lists the launcher's widgets; a tap puts one on the page
        launcher.showOverviewMode(false);
        // Each pass taps the widget button again and clicks the newest dialog's row at the
        // widget's index in getWidgets, so the dialog must list widgets in that same order.
        for (String key : new String[]{"calendar", "wind_bell", "ram", "DrawerWidget"}) {
            launcher.findViewById(R.id.widget_button).performClick();
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int index = CustomAppWidgets.getWidgets(launcher).indexOf(widget(launcher, key));
            list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        }
        HomeTestSupport.idle();

        // A second reset and start load the pages again, so the widgets found below come from what
        // was saved and not from the views just added.
        HomeTestSupport.resetProcess();
        launcher = HomeTestSupport.startLauncher().get();
        OSCalendarView calendarView = placed(launcher, OSCalendarView.class);
        assertNotNull(placed(launcher, ClearViewIconCircle.class));
        assertNotNull(placed(launcher, WindBellScrollView.class));
        // The host leaves the window hidden; the system shows it.
        launcher.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Compares with today's day of the month from the device clock, so the check holds on any
        // date.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                ((TextView) calendarView.findViewById(R.id.calendar_square_tv_day)).getText().toString());
        // The calendar is saved with a span of two columns.
        assertEquals(2, ((LauncherAppWidgetInfo) calendarView.getTag()).spanX);
        // Finds the all-apps widget by its provider suffix and taps the view inside its host; that
        // tap is expected to open the drawer.
        for (ShortcutAndWidgetContainer container : launcher.getWorkspace().getAllShortcutAndWidgetContainers(false)) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child.getTag() instanceof LauncherAppWidgetInfo && ((LauncherAppWidgetInfo) child.getTag())
                        .providerName.getClassName().endsWith("DrawerWidget")) {
                    ((LauncherAppWidgetHostView) child).getChildAt(0).performClick();
                }
            }
        }
        assertTrue(launcher.isAppsViewVisible());
    }

    @Test
    public void clocksShowTheTime() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps("Browser");
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // addToWorkspace reports true when the widget was placed; the next call adds the digit
        // clock in the same way.
        assertTrue(CustomAppWidgets.addToWorkspace(launcher, widget(launcher, "clock")));
        assertTrue(CustomAppWidgets.addToWorkspace(launcher, widget(launcher, "clock_digits")));
        Calendar now = Calendar.getInstance();
        assertEquals(DateFormat.format("HH:mm", now).toString(),
                ((TextView) placed(launcher, LiuDigitalClock5.class).findViewById(R.id.clock_time)).getText().toString());
        ImageView minutes = placed(launcher, AdaptiveWallpaperWeather.class).findViewById(R.id.minute_iv_2);
        // The minute's last digit picks a drawable, with digit resources expected in order from
        // digit_0. At 14:37, for example, 37 % 10 = 7, so the expected id is digit_0 + 7.
        assertEquals(R.drawable.digit_0 + now.get(Calendar.MINUTE) % 10, shadowOf(minutes.getDrawable()).getCreatedFromResId());
    }
}
