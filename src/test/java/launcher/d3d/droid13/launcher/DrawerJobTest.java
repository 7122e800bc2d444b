/*
 * Drives the app drawer through real touch events and preference switches under Robolectric, then
 * checks the drawer's adapter items, its view tree and the desktop's icons. Each test starts from
 * the reset process and the apps that setUp installs. After every action the tests call settle, so
 * posted work and animations finish before anything is asserted. Raw MotionEvents sent to the drag
 * layer act as the finger, and the small helpers read back what the list or the pages show. The
 * first test depends on the order of its steps: open, list, ruler, search, recent app, paged
 * style, drag out, then a new app.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import launcher.d3d.droid13.launcher.allapps.AllAppsContainerView;
import launcher.d3d.droid13.launcher.allapps.AllAppsGridAdapter;
import launcher.d3d.droid13.launcher.allapps.AllAppsRecyclerView;
import launcher.d3d.droid13.launcher.allapps.AlphabeticalAppsList;
import launcher.d3d.droid13.launcher.allapps.horizontal.AppsCustomizeCellLayout;
import launcher.d3d.droid13.launcher.allapps.horizontal.AppsCustomizePagedView;
import launcher.d3d.droid13.launcher.dragndrop.DragLayer;

/**
 * A swipe up from the dock, or a tap on the handle, opens the drawer; its vertical list holds the apps in A-Z order and
 * the ruler jumps to a letter; the search box filters by name; the paged style shows the same
 * apps; an app dragged out of the drawer lands on the desktop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerJobTest {

    @Before
    public void setUp() {
        // The reset runs before any install, so the apps installed here are the ones the tests
        // count.
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
        // Adds twenty-four more apps: step i appends 'a' + i, so i = 0 gives Xraya and i = 23
        // gives Xrayx. They sort after every base title, which is why Xraya is the twelfth listed
        // title and why the counts add 24.
        String[] more = new String[24];
        for (int i = 0; i < more.length; i++) {
            more[i] = "Xray" + (char) ('a' + i);
        }
        HomeTestSupport.installApps(more);
    }

    /**
     * Runs four rounds of draining HomeTestSupport's queue and moving the main looper's clock on
     * by 500 ms, about two seconds of simulated time. Work that posts more work or waits on an
     * animation can then finish before the caller asserts.
     */
    private static void settle() {
        for (int i = 0; i < 4; i++) {
            HomeTestSupport.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Sends one down, eight evenly spaced moves 10 ms apart and an up at 90 ms, all with the down
     * time t as the gesture's start. For fromY 600 and toY 100 the fourth move lands at 350.
     * settle runs afterwards so the fling's animation ends.
     */
    private static void swipe(DragLayer dragLayer, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 8; i++) {
            dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 8f, 0));
        }
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x, toY, 0));
        settle();
    }

    /**
     * Keeps only VIEW_TYPE_ICON items, so prediction items and the empty-search item are left out
     * and only the alphabetical app list remains.
     */
    private static ArrayList<String> listedTitles(AlphabeticalAppsList apps) {
        ArrayList<String> titles = new ArrayList<>();
        for (AlphabeticalAppsList.AdapterItem item : apps.getAdapterItems()) {
            if (item.viewType == AllAppsGridAdapter.VIEW_TYPE_ICON) {
                titles.add(item.appInfo.title.toString());
            }
        }
        return titles;
    }

    /** The icons in the group, or those with the title when it is not null. */
    private static int bubbles(ViewGroup group, String title) {
        // Walks the tree depth first. A BubbleTextView adds one when title is null or its text
        // equals title, and any other ViewGroup is searched in turn.
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BubbleTextView) {
                count += title == null || title.contentEquals(((BubbleTextView) child).getText()) ? 1 : 0;
            } else if (child instanceof ViewGroup) {
                count += bubbles((ViewGroup) child, title);
            }
        }
        return count;
    }

    @Test
    public void drawerOpensListsSearchesAndDragsAnAppOut() throws Exception {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        AllAppsContainerView appsView = launcher.getAppsView();
        // The drawer must be hidden before the gesture, so the visibility checks after the swipe
        // show that the swipe opened it.
        assertTrue(appsView.getVisibility() != View.VISIBLE);

        View hotseat = launcher.getHotseat();
        int[] dock = new int[2];
        launcher.getDragLayer().getLocationInDragLayer(hotseat, dock);
        // Swipes from the middle of the dock up to y = 100. getLocationInDragLayer gives the
        // dock's top-left in the same coordinates as the touch events.
        swipe(launcher.getDragLayer(), dock[0] + hotseat.getWidth() / 2f, dock[1] + hotseat.getHeight() / 2f, 100);
        assertTrue(launcher.isAppsViewVisible());
        assertEquals(View.VISIBLE, appsView.getVisibility());
        // A translation within 1 px of zero means the open animation ran to its end and did not
        // stop part way.
        assertEquals(0f, appsView.getTranslationY(), 1f);
        assertTrue(HomeTestSupport.screenshot(launcher, "Drawer").length() > 0);

        // One icon item per installed app: the base list plus the 24 Xray apps.
        assertEquals(HomeTestSupport.APPS.length + 24, listedTitles(appsView.mApps).size());
        assertEquals("[Browser, Calendar, Camera, Clock, Contacts, Gallery, Mail, Maps, Music, Notes, Phone, Xraya]",
                listedTitles(appsView.mApps).subList(0, 12).toString());
        AllAppsRecyclerView list = appsView.findViewById(R.id.app_list);
        appsView.onRulerChange("N");
        settle();
        // the row of Notes, the first app under N, is now the top row of the list
        int first = list.getChildAdapterPosition(list.getChildAt(0));
        // Notes has index 9 in the listed order, so its row is 9 divided by the apps per row,
        // using integer division. With 5 per row that is row 1, with 4 per row it is row 2.
        assertEquals(9 / appsView.mApps.getNumAppsPerRow(), appsView.mApps.getAdapterItems().get(first).rowIndex);

        ExtendedEditText search = appsView.getSearchUiManager().getInputView();
        // Only Calendar and Camera pass the filter, and they stay in A-Z order.
        search.setText("ca");
        settle();
        assertEquals("[Calendar, Camera]", listedTitles(appsView.mApps).toString());
        // A query with no match leaves a single empty-search item, not an empty adapter.
        search.setText("zzz");
        settle();
        ArrayList<AlphabeticalAppsList.AdapterItem> items = appsView.mApps.getAdapterItems();
        assertEquals(1, items.size());
        assertEquals(AllAppsGridAdapter.VIEW_TYPE_EMPTY_SEARCH, items.get(0).viewType);
        // Clearing the query restores the full list, which findTitled needs to reach Camera's icon
        // below.
        search.setText("");
        settle();

        // an app opened from the list heads it as a recent app
        findTitled(list, "Camera").performClick();
        settle();
        // After the click, position 0 of the adapter holds a prediction item and no longer the
        // first alphabetical app.
        AlphabeticalAppsList.AdapterItem recent = appsView.mApps.getAdapterItems().get(0);
        assertEquals(AllAppsGridAdapter.VIEW_TYPE_PREDICTION_ICON, recent.viewType);
        assertEquals("Camera", recent.appInfo.title.toString());

        // commit writes synchronously, so resetAllApps already sees the horizontal style when it
        // rebuilds the drawer.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ui_drawer_style", "horizontal").commit();
        appsView.resetAllApps();
        settle();
        AppsCustomizePagedView pages = appsView.findViewById(R.id.apps_customize_pane_content);
        // The switch shows the paged pane's parent and sets the vertical list to GONE.
        assertEquals(View.VISIBLE, ((View) pages.getParent()).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // Counting every BubbleTextView in the pages gives one per installed app.
        assertEquals(HomeTestSupport.APPS.length + 24, bubbles(pages, null));

        // an app of the drawer is dragged onto a free cell of the desktop
        int before = HomeTestSupport.icons(launcher, true).size();
        BubbleTextView camera = findTitled(pages, "Camera");
        int[] from = new int[2];
        launcher.getDragLayer().getLocationInDragLayer(camera, from);
        long t = SystemClock.uptimeMillis();
        DragLayer dragLayer = launcher.getDragLayer();
        // The down at Camera's centre gives the drag a touch to follow, and performLongClick
        // starts it. The later move and up reuse the same down time t.
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                from[0] + camera.getWidth() / 2f, from[1] + camera.getHeight() / 2f, 0));
        camera.performLongClick();
        settle();
        // the drawer gave way to the desktop, whose last page is the empty one that a drag adds
        assertTrue(!launcher.isAppsViewVisible());
        Workspace workspace = launcher.getWorkspace();
        // Moves to the last page and asks it for a free 1x1 cell; the test fails if there is none.
        workspace.setCurrentPage(workspace.getChildCount() - 1);
        CellLayout page = (CellLayout) workspace.getChildAt(workspace.getCurrentPage());
        int[] cell = new int[2];
        assertTrue(page.findCellForSpan(cell, 1, 1));
        int[] to = new int[2];
        // regionToCenterPoint gives the cell's centre in page coordinates.
        // getDescendantCoordRelativeToSelf then converts it in place to drag-layer coordinates for
        // the events.
        page.regionToCenterPoint(cell[0], cell[1], 1, 1, to);
        dragLayer.getDescendantCoordRelativeToSelf(page, to);
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to[0], to[1], 0));
        settle();
        // Exactly one more desktop icon than before, and the drawer stays closed after the drop.
        assertEquals(before + 1, HomeTestSupport.icons(launcher, true).size());
        assertTrue(!launcher.isAppsViewVisible());
        // the drop ends the drag's spring-loaded look: the pages are full size again
        assertEquals(Workspace.STATE_NORMAL, workspace.mState);

        // a newly installed app heads the pages as a suggestion and takes its place among the apps, in the
        // drawer that a tap on the handle opens
        HomeTestSupport.installApps("Weather");
        // The broadcast tells the running launcher about Weather after installApps has added it,
        // naming the package in a package: URI.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.fromParts("package", HomeTestSupport.component("Weather").getPackageName(), null)));
        settle();
        int[] handle = new int[2];
        View allApps = launcher.findViewById(R.id.all_apps_handle);
        dragLayer.getLocationInDragLayer(allApps, handle);
        t = SystemClock.uptimeMillis();
        // Moves the handle's top-left point to its centre. A down and an up 50 ms apart make a
        // tap, not a drag.
        handle[0] += allApps.getWidth() / 2;
        handle[1] += allApps.getHeight() / 2;
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, handle[0], handle[1], 0));
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, handle[0], handle[1], 0));
        settle();
        assertTrue(launcher.isAppsViewVisible());
        assertEquals(View.VISIBLE, appsView.getVisibility());
        // Cell (0, 0) of the first page holds the suggestion. Two bubbles titled Weather show that
        // the app is also listed in its place among the apps.
        View suggestion = ((AppsCustomizeCellLayout) pages.getPageAt(0)).getChildAt(0, 0);
        assertEquals("Weather", ((BubbleTextView) suggestion).getText().toString());
        assertEquals(2, bubbles(pages, "Weather"));
    }

    /** An app opened from the drawer and then uninstalled is gone from the drawer's recent row too. */
    @Test
    public void anUninstalledAppLeavesTheRecentRow() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // Opens the drawer with a tap on the handle.
        HomeTestSupport.tap(launcher, launcher.findViewById(R.id.all_apps_handle));
        settle();
        AllAppsContainerView appsView = launcher.getAppsView();
        assertTrue(launcher.isAppsViewVisible());
        HomeTestSupport.tap(launcher, findTitled(appsView.findViewById(R.id.app_list), "Camera"));
        settle();
        // Camera must be in position 0 as a prediction before the uninstall, so the loop below
        // checks that it was removed and not merely never there.
        AlphabeticalAppsList.AdapterItem recent = appsView.mApps.getAdapterItems().get(0);
        assertEquals(AllAppsGridAdapter.VIEW_TYPE_PREDICTION_ICON, recent.viewType);
        assertEquals("Camera", recent.appInfo.title.toString());

        String pkg = HomeTestSupport.component("Camera").getPackageName();
        // The shadow package manager drops the package first, then PACKAGE_REMOVED with its
        // package: URI tells the launcher.
        shadowOf(launcher.getPackageManager()).removePackage(pkg);
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", pkg, null)));
        settle();
        for (AlphabeticalAppsList.AdapterItem item : appsView.mApps.getAdapterItems()) {
            // The type check comes first, so appInfo's title is read only for prediction items.
            assertTrue("Camera still in the recent row", item.viewType != AllAppsGridAdapter.VIEW_TYPE_PREDICTION_ICON
                    || !"Camera".equals(item.appInfo.title.toString()));
        }
    }

    @Test
    public void macWindowEffectOpensAndClosesTheDrawer() {
        // The MacWindows animation type is committed before the launcher starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_drawer_anim_type", "MacWindows").commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // the handle beside the page dots opens the drawer
        launcher.findViewById(R.id.all_apps_handle).performClick();
        settle();
        assertTrue(launcher.isAppsViewVisible());
        assertEquals(View.VISIBLE, launcher.getAppsView().getVisibility());
        // the effect's surface gives way to the drawer when it ends
        assertEquals(View.GONE, launcher.getMagicSurfaceView().getVisibility());
        // Back closes the drawer, and the effect's surface must be GONE again afterwards.
        launcher.onBackPressed();
        settle();
        assertTrue(!launcher.isAppsViewVisible());
        assertTrue(launcher.getAppsView().getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, launcher.getMagicSurfaceView().getVisibility());
    }

    /**
     * Depth-first search in child order that returns the first BubbleTextView whose text equals
     * title, or null if none does. Unlike bubbles, title must not be null here.
     */
    private static BubbleTextView findTitled(ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BubbleTextView && title.contentEquals(((BubbleTextView) child).getText())) {
                return (BubbleTextView) child;
            } else if (child instanceof ViewGroup) {
                BubbleTextView found = findTitled((ViewGroup) child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
