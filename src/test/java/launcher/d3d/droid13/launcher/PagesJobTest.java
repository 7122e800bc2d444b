package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import launcher.d3d.droid13.launcher.setting.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Swipe between pages; a long press on an empty cell opens the edit mode, which sets the home page, opens
 * the wallpaper picker and adds a page through its "+" page; a tap on a page dot turns to its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PagesJobTest {
    private static final String[] MANY = new String[30];

    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        for (int i = 0; i < MANY.length; i++) {
            MANY[i] = "App" + (char) ('A' + i / 10) + (i % 10);
        }
        HomeTestSupport.installApps(MANY);
    }

    private static void swipe(View v, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            float x = fromX + (toX - fromX) * i / 10;
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** A touch at x, y of the home screen, held for the given time. */
    private static void press(Launcher launcher, float x, float y, long millis) {
        View layer = launcher.getDragLayer();
        long down = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        layer.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Where a point of a view is on the home screen. */
    private static int[] at(Launcher launcher, View view, float x, float y) {
        int[] point = {(int) x, (int) y};
        launcher.getDragLayer().getDescendantCoordRelativeToSelf(view, point);
        return point;
    }

    private static void settle(Workspace workspace) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        workspace.computeScroll();
        workspace.computeScroll();
    }

    @Test
    public void swipeTurnsThePageAndEditModeSetsTheHomePage() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        assertEquals(2, workspace.getChildCount());
        int w = workspace.getWidth();
        swipe(workspace, w * 0.8f, w * 0.1f, workspace.getHeight() / 2f);
        assertEquals(1, workspace.getNextPage());
        settle(workspace);
        assertEquals(1, workspace.getCurrentPage());

        // held on an empty cell, the page opens the edit mode
        CellLayout page = (CellLayout) workspace.getChildAt(1);
        int[] cell = new int[2];
        assertTrue(page.findCellForSpan(cell, 1, 1));
        int[] center = new int[2];
        page.regionToCenterPoint(cell[0], cell[1], 1, 1, center);
        center = at(launcher, page, center[0], center[1]);
        press(launcher, center[0], center[1], 1500);
        assertTrue(workspace.isInOverviewMode());
        assertEquals(View.VISIBLE, launcher.mOverviewPanel.getVisibility());
        launcher.findViewById(R.id.home_page_button).performClick();
        assertEquals(1, workspace.getHomePageScreenIndex());
        launcher.findViewById(R.id.wallpaper_button).performClick();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // its Settings button opens the settings, with unanswered intents refused as on a device
        shadowOf(launcher.getApplication()).checkActivities(true);
        View settings = launcher.findViewById(R.id.settings_button);
        int[] button = at(launcher, settings, settings.getWidth() / 2f, settings.getHeight() / 2f);
        press(launcher, button[0], button[1], 50);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), launcher.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        // turned to the last page, the "+", a tap on it adds a page and a new "+"
        assertEquals(3, workspace.getChildCount());
        swipe(workspace, w * 0.8f, w * 0.1f, workspace.getHeight() / 2f);
        settle(workspace);
        View add = workspace.getChildAt(2);
        int[] plus = at(launcher, add, add.getWidth() / 2f, add.getHeight() / 2f);
        press(launcher, plus[0], plus[1], 50);
        assertTrue(workspace.isInOverviewMode());
        assertEquals(4, workspace.getChildCount());
        launcher.onBackPressed();
        assertEquals(Workspace.STATE_NORMAL, workspace.mState);
        assertEquals(3, workspace.getChildCount());
        // a tap on the first of the three page dots (13.7 dp apart about the middle) turns to the first page
        View dots = launcher.findViewById(R.id.page_indicator);
        int[] first = at(launcher, dots, dots.getWidth() / 2f - Utilities.pxFromDp(13, launcher.getResources().getDisplayMetrics()),
                dots.getHeight() / 2f);
        press(launcher, first[0], first[1], 50);
        settle(workspace);
        assertEquals(0, workspace.getCurrentPage());
        launcher.onNewIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        settle(workspace);
        assertEquals(1, workspace.getCurrentPage());
    }

    @Test
    public void aNewAppOnAnotherPageBringsThatPageIntoView() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        Workspace workspace = launcher.getWorkspace();
        assertEquals(0, workspace.getCurrentPage());
        HomeTestSupport.installApps("Weather");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.fromParts("package", HomeTestSupport.component("Weather").getPackageName(), null)));
        HomeTestSupport.idle();
        View weather = HomeTestSupport.icon(launcher, "Weather");
        int page = workspace.indexOfChild((View) weather.getParent().getParent());
        assertEquals(1, page);
        settle(workspace);
        assertEquals(page, workspace.getCurrentPage());
        // and the new icon bounces in
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1f, weather.getScaleX(), 0.01f);
    }
}
