package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.widget.CustomAppWidget;
import launcher.d3d.droid13.launcher.widget.CustomAppWidgets;
import launcher.d3d.droid13.launcher.widget.custom.OSCalendarView;

/**
 * A widget held long and let go shows its menu. Resize puts a frame on it whose handle
 * changes its cells; Remove takes it off the page and out of the database. The calendar, whose
 * content takes taps, is dragged by a long press too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WidgetMenuJobTest {

    private static void touch(DragLayer layer, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static int[] center(DragLayer layer, View view) {
        int[] xy = new int[2];
        layer.getLocationInDragLayer(view, xy);
        return new int[]{xy[0] + view.getWidth() / 2, xy[1] + view.getHeight() / 2};
    }

    /** Holds the widget long and lets go where it was; returns the menu that shows then. */
    private static View longPress(Launcher launcher, View widget) {
        DragLayer layer = launcher.getDragLayer();
        int[] c = center(layer, widget);
        touch(layer, MotionEvent.ACTION_DOWN, c[0], c[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(layer, MotionEvent.ACTION_UP, c[0], c[1]);
        HomeTestSupport.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(launcher.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return windows.get(windows.size() - 1);
    }

    /** Puts the launcher's widget of the given provider on a page; returns its view there. */
    private static View place(Launcher launcher, String provider, Class<? extends View> type) {
        for (CustomAppWidget widget : CustomAppWidgets.getWidgets(launcher)) {
            if (CustomAppWidgets.getProvider(launcher, widget).getClassName().equals(provider)) {
                CustomAppWidgets.addToWorkspace(launcher, widget);
            }
        }
        HomeTestSupport.idle();
        View placed = null;
        for (ShortcutAndWidgetContainer container : launcher.getWorkspace().getAllShortcutAndWidgetContainers(false)) {
            for (int i = 0; i < container.getChildCount(); i++) {
                placed = type.isInstance(container.getChildAt(i)) ? container.getChildAt(i) : placed;
            }
        }
        return placed;
    }

    private static int[] spansInDatabase(Launcher launcher, long id) {
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI,
                new String[]{"spanX", "spanY"}, "_id = ?", new String[]{String.valueOf(id)}, null)) {
            return c.moveToNext() ? new int[]{c.getInt(0), c.getInt(1)} : null;
        }
    }

    @Test
    public void theMenuResizesAndRemovesAWidget() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps("Browser");
        // the system gives the home screen the window focus that a long press needs
        Launcher launcher = HomeTestSupport.startLauncher().windowFocusChanged(true).get();
        View host = place(launcher, "ram", LauncherAppWidgetHostView.class);
        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) host.getTag();

        longPress(launcher, host).findViewWithTag(104).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppWidgetResizeFrame frame = null;
        DragLayer layer = launcher.getDragLayer();
        for (int i = 0; i < layer.getChildCount(); i++) {
            frame = layer.getChildAt(i) instanceof AppWidgetResizeFrame ? (AppWidgetResizeFrame) layer.getChildAt(i) : frame;
        }
        assertNotNull(frame);
        // the right handle dragged one cell to the right: the widget takes one more column
        int[] handle = center(layer, frame.getChildAt(2));
        CellLayout page = (CellLayout) host.getParent().getParent();
        touch(layer, MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        touch(layer, MotionEvent.ACTION_MOVE, handle[0] + page.getCellWidth(), handle[1]);
        touch(layer, MotionEvent.ACTION_UP, handle[0] + page.getCellWidth(), handle[1]);
        HomeTestSupport.idle();
        assertEquals(2, ((CellLayout.LayoutParams) host.getLayoutParams()).cellHSpan);
        assertEquals("[2, 1]", java.util.Arrays.toString(spansInDatabase(launcher, info.id)));
        // the frame follows the widget's new size on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        longPress(launcher, host).findViewWithTag(102).performClick();
        HomeTestSupport.idle();
        assertNull(host.getParent());
        assertNull(spansInDatabase(launcher, info.id));
    }

    @Test
    public void theCalendarHeldLongIsDraggedToAnotherCell() {
        HomeTestSupport.resetProcess();
        Launcher launcher = HomeTestSupport.startLauncher().windowFocusChanged(true).get();
        View calendar = place(launcher, "calendar", OSCalendarView.class);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) calendar.getLayoutParams();
        int fromX = lp.cellX;
        // held on its date, which takes taps, the calendar starts a drag; let go two cells to the right
        DragLayer layer = launcher.getDragLayer();
        int[] c = center(layer, calendar);
        touch(layer, MotionEvent.ACTION_DOWN, c[0], c[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.getDragController().isDragging());
        int step = ((CellLayout) calendar.getParent().getParent()).getCellWidth() * (fromX == 0 ? 2 : -2);
        touch(layer, MotionEvent.ACTION_MOVE, c[0] + step / 2, c[1]);
        touch(layer, MotionEvent.ACTION_MOVE, c[0] + step, c[1]);
        touch(layer, MotionEvent.ACTION_UP, c[0] + step, c[1]);
        HomeTestSupport.idle();
        assertEquals(fromX + (fromX == 0 ? 2 : -2), ((CellLayout.LayoutParams) calendar.getLayoutParams()).cellX);
    }
}
