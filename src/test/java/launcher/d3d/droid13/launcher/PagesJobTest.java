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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** J3: swipe between pages; edit mode sets the home page and opens the wallpaper picker. */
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

        launcher.showOverviewMode(true);
        assertTrue(workspace.isInOverviewMode());
        assertEquals(View.VISIBLE, launcher.mOverviewPanel.getVisibility());
        launcher.findViewById(R.id.home_page_button).performClick();
        assertEquals(1, workspace.getHomePageScreenIndex());
        launcher.findViewById(R.id.wallpaper_button).performClick();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SET_WALLPAPER, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        launcher.onBackPressed();
        assertEquals(Workspace.STATE_NORMAL, workspace.mState);
        swipe(workspace, w * 0.2f, w * 0.9f, workspace.getHeight() / 2f);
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
