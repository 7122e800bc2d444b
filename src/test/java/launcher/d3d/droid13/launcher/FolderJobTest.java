/*
 * Builds folders on the desktop and the dock with real touch events under Robolectric. It checks
 * the result both in the views and in the favorites content provider, queried by container and
 * itemType. A drag presses a view's centre, lets a Runnable start the drag (an explicit startDrag,
 * a long click or a held press), moves in steps and lets go. Coordinates are window points
 * throughout. settle follows each action so posted work ends before the asserts. Two tests switch
 * to the stack folder style by committing a preference before the launcher starts.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import launcher.d3d.droid13.launcher.dragndrop.DragOptions;
import launcher.d3d.droid13.launcher.folder.AppsSelectActivity;
import launcher.d3d.droid13.launcher.folder.Folder;
import launcher.d3d.droid13.launcher.folder.Folder2;
import launcher.d3d.droid13.launcher.folder.FolderIcon;

/**
 * An icon dropped on another makes a folder; the folder opens, is renamed, its items are
 * reordered, and an item dragged out of it lands on the page, after which the folder of one gives
 * way to its item. The same in the tabbed style (Folder2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderJobTest {

    @Before
    public void setUp() {
        // The reset comes before the install, so each test starts with the same apps.
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    /**
     * Four rounds of draining HomeTestSupport's queue and moving the main looper on by 500 ms
     * each, so chained posts and animations end before the next step.
     */
    private static void settle() {
        for (int i = 0; i < 4; i++) {
            HomeTestSupport.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Presses on the view, starts its drag as a long press does, moves and lets go at the point. */
    private static void drag(Launcher launcher, View view, Runnable startDrag, int[] to, boolean waitBeforeDrop) {
        // Events go to the decor view in window coordinates, which is why centerOf and freeCell
        // return window points.
        View window = launcher.getWindow().getDecorView();
        int[] from = centerOf(launcher, view);
        long t = SystemClock.uptimeMillis();
        int x = from[0];
        int y = from[1];
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // startDrag runs between the down and the first move, so the drag is under way before any
        // move arrives.
        startDrag.run();
        // Five moves 20 ms apart step in a straight line to the target. From (100, 400) to (300,
        // 200) the first move is at (140, 360).
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x + (to[0] - x) * i / 5f, y + (to[1] - y) * i / 5f, 0));
        }
        // Settling with the pointer still over the target gives work timed on the hover a chance
        // to run before the up. The reorders inside grid folders pass true.
        if (waitBeforeDrop) {
            settle();
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, to[0], to[1], 0));
        settle();
    }

    /** A finger held on the view past the long-press timeout, as the drag starts by itself. */
    private static final Runnable HOLD = () -> shadowOf(Looper.getMainLooper())
            .idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));

    /** A tap on the middle of the view, sent to the window. */
    private static void tap(Launcher launcher, View view) {
        HomeTestSupport.tap(launcher, view);
        settle();
    }

    /** The middle of the view, as a point of the window. */
    private static int[] centerOf(Launcher launcher, View view) {
        // getLocationInWindow gives the top-left point, and half the width and height are added to
        // reach the centre.
        int[] p = new int[2];
        view.getLocationInWindow(p);
        return new int[]{p[0] + view.getWidth() / 2, p[1] + view.getHeight() / 2};
    }

    private static void dropOnIcon(Launcher launcher, String dragged, String target) {
        BubbleTextView icon = HomeTestSupport.icon(launcher, dragged);
        // The target's centre is computed as an argument before the press, while the target icon
        // still sits where it started.
        drag(launcher, icon, () -> launcher.getWorkspace().startDrag(
                new CellLayout.CellInfo(icon, (ItemInfo) icon.getTag()), new DragOptions()),
                centerOf(launcher, HomeTestSupport.icon(launcher, target)), false);
    }

    private static FolderIcon folderIcon(Launcher launcher) {
        // Returns the first FolderIcon found in any container, or null, so the tests rely on there
        // being at most one folder.
        for (ShortcutAndWidgetContainer container : launcher.getWorkspace().getAllShortcutAndWidgetContainers(true)) {
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof FolderIcon) {
                    return (FolderIcon) container.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** The titles in the folder, by rank, as the database holds them. */
    private static ArrayList<String> folderContents(Launcher launcher, long folderId) {
        ArrayList<String> titles = new ArrayList<>();
        // Rows whose container is the folder's id, sorted by rank, give the folder's items in its
        // stored order.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI,
                new String[]{"title"}, "container = ?", new String[]{String.valueOf(folderId)}, "rank")) {
            while (c.moveToNext()) {
                titles.add(c.getString(0));
            }
        }
        return titles;
    }

    private static int folderRows(Launcher launcher) {
        // Counts every favorites row with itemType 2, in any container.
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI,
                new String[]{"_id"}, "itemType = 2", null, null)) {
            return c.getCount();
        }
    }

    /** A free cell of the first page, as a point of the window. */
    private static int[] freeCell(Launcher launcher) {
        // Looks at page 0 only; the test fails if that page has no free 1x1 cell.
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        int[] cell = new int[2];
        assertTrue(page.findCellForSpan(cell, 1, 1));
        int[] point = new int[2];
        page.regionToCenterPoint(cell[0], cell[1], 1, 1, point);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        // The page-local centre plus the page's window position gives a window point.
        return new int[]{at[0] + point[0], at[1] + point[1]};
    }

    @Test
    public void gridFolderMadeOpenedRenamedReorderedAndEmptied() throws Exception {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        // The drop target comes first in rank, so the contents read Maps, Mail and Mail leaves the
        // page.
        dropOnIcon(launcher, "Mail", "Maps");
        FolderIcon icon = folderIcon(launcher);
        assertNotNull(icon);
        long folderId = icon.mInfo.id;
        assertEquals("[Maps, Mail]", folderContents(launcher, folderId).toString());
        assertNull(HomeTestSupport.icon(launcher, "Mail"));

        tap(launcher, icon);
        // getOpenView finds the folder that the tap opened among the floating views.
        Folder folder = (Folder) AbstractFloatingView.getOpenView(launcher, AbstractFloatingView.TYPE_FOLDER);
        assertNotNull(folder);
        assertEquals(2, folder.getItemsInReadingOrder().size());
        assertTrue(HomeTestSupport.screenshot(launcher, "Folder").length() > 0);

        // The label click starts editing, and IME_ACTION_DONE commits the name, which both the
        // folder's info and its icon label must then show.
        folder.findViewById(R.id.folder_name_label).performClick();
        settle();
        folder.mFolderName.setText("Work");
        folder.mFolderName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertEquals("Work", icon.mInfo.title.toString());
        assertEquals("Work", ((TextView) icon.findViewById(R.id.folder_icon_name)).getText().toString());

        // Mail, second, is dragged onto Maps' place: the two change places
        View mail = folder.getItemsInReadingOrder().get(1);
        View maps = folder.getItemsInReadingOrder().get(0);
        // The pause before the drop lets the folder act on the hover; the stored ranks then read
        // Mail, Maps.
        drag(launcher, mail, () -> folder.startDrag(mail, new DragOptions()), centerOf(launcher, maps), true);
        assertEquals("[Mail, Maps]", folderContents(launcher, folderId).toString());

        // Maps is dragged out onto a free cell of the page; Mail stays alone and takes the folder's place
        View mapsNow = folder.getItemsInReadingOrder().get(1);
        // The item is read again after the reorder, because index 1 now holds Maps.
        drag(launcher, mapsNow, () -> folder.startDrag(mapsNow, new DragOptions()), freeCell(launcher), true);
        assertNull(AbstractFloatingView.getOpenView(launcher, AbstractFloatingView.TYPE_FOLDER));
        assertNull(folderIcon(launcher));
        // With one item left, the folder is gone from the page and from the database, and both
        // apps are icons again, one per app.
        assertEquals(0, folderRows(launcher));
        assertNotNull(HomeTestSupport.icon(launcher, "Maps"));
        assertNotNull(HomeTestSupport.icon(launcher, "Mail"));
        assertEquals(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());
    }

    @Test
    public void iconDroppedOnAFolderJoinsItButAFolderMakesNoFolder() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        dropOnIcon(launcher, "Mail", "Maps");
        FolderIcon icon = folderIcon(launcher);
        long folderId = icon.mInfo.id;
        BubbleTextView music = HomeTestSupport.icon(launcher, "Music");
        // Music is dropped on the folder icon and joins the folder third in rank.
        drag(launcher, music, () -> launcher.getWorkspace().startDrag(
                new CellLayout.CellInfo(music, (ItemInfo) music.getTag()), new DragOptions()),
                centerOf(launcher, icon), false);
        assertEquals("[Maps, Mail, Music]", folderContents(launcher, folderId).toString());
        assertNull(HomeTestSupport.icon(launcher, "Music"));

        // a folder is no item of a folder: dropped on an icon, it makes none
        FolderIcon folder = folderIcon(launcher);
        // Here the drag starts only from the held press, and the assertion inside checks that it
        // has begun before the moves.
        drag(launcher, folder, () -> {
            HOLD.run();
            assertTrue(launcher.getDragController().isDragging());
        }, centerOf(launcher, HomeTestSupport.icon(launcher, "Phone")), false);
        // Still one folder row, Phone still a desktop item and the folder still holding three
        // items, so nothing was nested.
        assertEquals(1, folderRows(launcher));
        assertEquals(LauncherSettings$Favorites.CONTAINER_DESKTOP,
                ((ItemInfo) HomeTestSupport.icon(launcher, "Phone").getTag()).container);
        assertEquals(3, folderContents(launcher, folderId).size());
    }

    /**
     * Depth-first search returning the first CheckBox whose text equals title, or null if none
     * does.
     */
    private static CheckBox checkBox(ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CheckBox && title.contentEquals(((CheckBox) child).getText())) {
                return (CheckBox) child;
            } else if (child instanceof ViewGroup) {
                CheckBox found = checkBox((ViewGroup) child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void addAppsScreenAddsTheTickedAppsAndTakesOutTheUnticked() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        dropOnIcon(launcher, "Mail", "Maps");
        FolderIcon icon = folderIcon(launcher);
        long folderId = icon.mInfo.id;
        tap(launcher, icon);
        Folder folder = (Folder) AbstractFloatingView.getOpenView(launcher, AbstractFloatingView.TYPE_FOLDER);
        folder.findViewById(R.id.folder_add_button).performClick();
        // The add button starts AppsSelectActivity, and the shadow captures its intent instead of
        // running it.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppsSelectActivity.class.getName(), started.getComponent().getClassName());

        // Building the activity from the captured intent gives it the launcher's extras. Mail
        // shows ticked as a member and Camera does not.
        ActivityController<AppsSelectActivity> select = Robolectric.buildActivity(AppsSelectActivity.class, started).setup();
        ViewGroup pages = select.get().findViewById(R.id.apps_select_pages);
        assertTrue(checkBox(pages, "Mail").isChecked());
        assertTrue(!checkBox(pages, "Camera").isChecked());
        checkBox(pages, "Camera").setChecked(true);
        checkBox(pages, "Mail").setChecked(false);
        // Done finishes the screen and applies the ticks: Mail leaves and Camera takes the place
        // after Maps.
        select.get().findViewById(R.id.apps_select_done).performClick();
        settle();
        assertTrue(select.get().isFinishing());
        assertEquals("[Maps, Camera]", folderContents(launcher, folderId).toString());
    }

    @Test
    public void tabbedFolderOpenedRenamedAndEmptied() {
        // The style is committed before startLauncher, so the folder that the tap opens is a
        // Folder2.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("ui_desktop_folder_style", "stack").commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        dropOnIcon(launcher, "Notes", "Music");
        FolderIcon icon = folderIcon(launcher);
        long folderId = icon.mInfo.id;

        tap(launcher, icon);
        Folder2 folder = (Folder2) AbstractFloatingView.getOpenView(launcher, AbstractFloatingView.TYPE_FOLDER);
        assertNotNull(folder);
        // The tabbed folder must report the icon it was opened from.
        assertEquals(icon, folder.getCurrentFolderIcon());

        // Clicking tab 0's title opens the editor, and IME_ACTION_DONE on the editor renames the
        // folder.
        folder.onTitleClick(0);
        ((TextView) folder.findViewById(R.id.folder2_title_editor)).setText("Fun");
        ((TextView) folder.findViewById(R.id.folder2_title_editor)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Fun", icon.mInfo.title.toString());

        // Notes, second, is dragged onto Music's place: the two change places
        ViewGroup first = (ViewGroup) ((ViewGroup) folder.findViewById(R.id.folder2_pager)).getChildAt(0);
        View notes = first.getChildAt(1);
        // Here the long click itself starts the drag, with no pause before the drop.
        drag(launcher, notes, notes::performLongClick, centerOf(launcher, first.getChildAt(0)), false);
        assertEquals("[Notes, Music]", folderContents(launcher, folderId).toString());

        // an item is dragged up out of the folder's content, which closes it, and onto a free cell
        ViewGroup page = (ViewGroup) ((ViewGroup) folder.findViewById(R.id.folder2_pager)).getChildAt(0);
        View item = page.getChildAt(0);
        String out = ((TextView) item).getText().toString();
        View window = launcher.getWindow().getDecorView();
        int[] from = centerOf(launcher, item);
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        item.performLongClick();
        for (int i = 1; i <= 3; i++) {
            // Moves straight up from the item's centre to y = 10 in three steps. From y 500 the
            // steps reach about 336.7, 173.3 and 10.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from[0],
                    from[1] - (from[1] - 10) * i / 3f, 0));
        }
        settle();
        // Leaving the folder's content has closed the folder while the drag goes on.
        assertNull(AbstractFloatingView.getOpenView(launcher, AbstractFloatingView.TYPE_FOLDER));
        int[] to = freeCell(launcher);
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to[0], to[1], 0));
        settle();
        // The emptied folder leaves no icon and no database rows, and the moved app is back on the
        // page.
        assertNull(folderIcon(launcher));
        assertEquals(0, folderRows(launcher));
        assertNotNull(HomeTestSupport.icon(launcher, out));
        assertEquals(HomeTestSupport.APPS.length, HomeTestSupport.icons(launcher, true).size());
        assertEquals(0, folderContents(launcher, folderId).size());
    }

    @Test
    public void aTabbedFolderInTheDockOpensByATapAndMovesByALongPress() {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("ui_desktop_folder_style", "stack").commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        CellLayout dock = launcher.getHotseat().getLayout();
        // Mail is dropped on whatever icon sits in dock cell (0, 0), so the new folder takes that
        // cell.
        dropOnIcon(launcher, "Mail", ((TextView) dock.getChildAt(0, 0)).getText().toString());
        FolderIcon icon = (FolderIcon) dock.getChildAt(0, 0);

        tap(launcher, icon);
        Folder2 folder = (Folder2) AbstractFloatingView.getOpenView(launcher, AbstractFloatingView.TYPE_FOLDER);
        assertEquals(icon, folder.getCurrentFolderIcon());
        // The folder is closed and the looper settled, so no folder is open when the hold begins.
        folder.close(false);
        settle();

        // HOLD starts the drag through the long-press timeout alone. Dropping on a free cell moves
        // the folder into the desktop container and keeps its one row.
        drag(launcher, icon, HOLD, freeCell(launcher), false);
        assertEquals(LauncherSettings$Favorites.CONTAINER_DESKTOP, icon.mInfo.container);
        assertEquals(1, folderRows(launcher));
    }
}
