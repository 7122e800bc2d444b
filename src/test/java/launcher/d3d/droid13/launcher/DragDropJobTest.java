/*
 * Checks that drag and drop on the home screen is written to the favourites table and survives a
 * restart. The screen qualifiers are fixed so cell coordinates map to the same pixels on every
 * run. Before each test, setUp resets process state and installs the same apps. drag() fakes a
 * full touch drag through the DragLayer, rowOf() reads an item's stored place from the content
 * provider, and placeOf() reads the place the view holds. The tests compare the two, and one also
 * compares them after a restart. A removed icon must not return on an app update, and a locked
 * desktop must refuse the drag and ask to unlock.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import launcher.d3d.droid13.launcher.dragndrop.DragLayer;
import launcher.d3d.droid13.launcher.dragndrop.DragOptions;
import launcher.d3d.droid13.launcher.util.UIUtils;

/**
 * An icon dragged to a free cell, out of the dock or onto "Remove" keeps its new place in the
 * favourites database, and comes back there after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DragDropJobTest {

    @Before
    public void setUp() {
        // Process state is reset before installing, so apps and favourites from an earlier test
        // cannot leak in.
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    /** Presses on the icon, starts its drag as a long press does, and lets go over the target. */
    private static void drag(Launcher launcher, BubbleTextView icon, View target, int targetX, int targetY) {
        // from becomes the icon's top-left in DragLayer coordinates, and to, given in the target's
        // coordinates, is converted in place to DragLayer coordinates.
        DragLayer dragLayer = launcher.getDragLayer();
        int[] from = new int[2];
        dragLayer.getLocationInDragLayer(icon, from);
        int[] to = {targetX, targetY};
        dragLayer.getDescendantCoordRelativeToSelf(target, to);
        long t = SystemClock.uptimeMillis();
        int x = from[0] + icon.getWidth() / 2;
        int y = from[1] + icon.getHeight() / 2;
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag starts directly instead of waiting for a long press; the icon's tag must be its
        // ItemInfo.
        launcher.getWorkspace().startDrag(new CellLayout.CellInfo(icon, (ItemInfo) icon.getTag()), new DragOptions());
        // Five moves cover the way in equal fifths 20 ms apart: i = 1 moves a fifth of the
        // distance and i = 5 reaches the target exactly, then ACTION_UP lands there at 120 ms.
        for (int i = 1; i <= 5; i++) {
            dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x + (to[0] - x) * i / 5f, y + (to[1] - y) * i / 5f, 0));
        }
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, to[0], to[1], 0));
        // Idling lets the drop finish and its database writes complete before the caller checks
        // the table.
        HomeTestSupport.idle();
    }

    /**
     * Returns container, cellX and cellY of the first favourites row with that title, or null when
     * there is none; the cursor is closed by try-with-resources.
     */
    private static int[] rowOf(Launcher launcher, String title) {
        try (Cursor c = launcher.getContentResolver().query(LauncherSettings$Favorites.CONTENT_URI,
                new String[]{"container", "cellX", "cellY"}, "title = ?", new String[]{title}, null)) {
            if (!c.moveToNext()) {
                return null;
            }
            return new int[]{c.getInt(0), c.getInt(1), c.getInt(2)};
        }
    }

    /**
     * The view's own place: container from its ItemInfo tag, cell from its CellLayout layout
     * params, in the same order as rowOf so the two can be compared.
     */
    private static int[] placeOf(BubbleTextView icon) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) icon.getLayoutParams();
        ItemInfo info = (ItemInfo) icon.getTag();
        return new int[]{(int) info.container, lp.cellX, lp.cellY};
    }

    @Test
    public void movedIconsKeepTheirPlacesAcrossARestart() {
        ActivityController<Launcher> controller = HomeTestSupport.startLauncher();
        Launcher launcher = controller.get();
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        int[] corner = new int[2];
        // Centre of the single cell (3, 4) in the page's coordinates; drag() converts it to
        // DragLayer coordinates.
        page.regionToCenterPoint(3, 4, 1, 1, corner);
        drag(launcher, HomeTestSupport.icon(launcher, "Mail"), page, corner[0], corner[1]);
        // the first icon of the dock goes onto the page's free cell (1, 4)
        BubbleTextView docked = (BubbleTextView) launcher.getHotseat().getLayout().getChildAt(0, 0);
        // The title is kept before the move so both the row and the icon can be found again by
        // title after the restart.
        String dockedTitle = docked.getText().toString();
        page.regionToCenterPoint(1, 4, 1, 1, corner);
        drag(launcher, docked, page, corner[0], corner[1]);
        // and an icon of the page into the dock's freed cell
        CellLayout dock = launcher.getHotseat().getLayout();
        dock.regionToCenterPoint(0, 0, 1, 1, corner);
        // Maps goes into dock cell (0, 0), which the previous drag just emptied.
        drag(launcher, HomeTestSupport.icon(launcher, "Maps"), dock, corner[0], corner[1]);
        View remove = launcher.findViewById(R.id.delete_target_text);
        drag(launcher, HomeTestSupport.icon(launcher, "Notes"), remove, remove.getWidth() / 2, remove.getHeight() / 2);

        int desktop = LauncherSettings$Favorites.CONTAINER_DESKTOP;
        // Arrays are compared as strings so a failure prints both, and a missing row prints as
        // "null".
        assertEquals(Arrays.toString(new int[]{desktop, 3, 4}), Arrays.toString(rowOf(launcher, "Mail")));
        assertEquals(Arrays.toString(new int[]{desktop, 1, 4}), Arrays.toString(rowOf(launcher, dockedTitle)));
        int hotseat = LauncherSettings$Favorites.CONTAINER_HOTSEAT;
        assertEquals(Arrays.toString(new int[]{hotseat, 0, 0}), Arrays.toString(rowOf(launcher, "Maps")));
        assertNull(rowOf(launcher, "Notes"));
        assertNull(HomeTestSupport.icon(launcher, "Notes"));

        // The launcher is destroyed and the process state reset before a new one starts, so the
        // places checked next come only from what was stored.
        controller.pause().stop().destroy();
        HomeTestSupport.resetProcess();
        launcher = HomeTestSupport.startLauncher().get();
        assertEquals(Arrays.toString(new int[]{desktop, 3, 4}),
                Arrays.toString(placeOf(HomeTestSupport.icon(launcher, "Mail"))));
        assertEquals(Arrays.toString(new int[]{desktop, 1, 4}),
                Arrays.toString(placeOf(HomeTestSupport.icon(launcher, dockedTitle))));
        assertEquals(Arrays.toString(new int[]{hotseat, 0, 0}),
                Arrays.toString(placeOf(HomeTestSupport.icon(launcher, "Maps"))));
        assertNull(HomeTestSupport.icon(launcher, "Notes"));
        // All installed apps but Notes still have an icon, so none was lost or doubled by the
        // moves.
        assertEquals(HomeTestSupport.APPS.length - 1, HomeTestSupport.icons(launcher, true).size());
    }

    /** An icon the user dragged onto "Remove" stays off the desktop when its app is then updated. */
    @Test
    public void aRemovedIconStaysGoneWhenItsAppIsUpdated() {
        Launcher launcher = HomeTestSupport.startLauncher().get();
        View remove = launcher.findViewById(R.id.delete_target_text);
        drag(launcher, HomeTestSupport.icon(launcher, "Notes"), remove, remove.getWidth() / 2, remove.getHeight() / 2);
        assertNull(HomeTestSupport.icon(launcher, "Notes"));

        String pkg = HomeTestSupport.component("Notes").getPackageName();
        // A PACKAGE_CHANGED broadcast with a package: URI stands for the app being updated; the
        // launcher must not add its removed icon back.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.fromParts("package", pkg, null)));
        HomeTestSupport.idle();
        assertNull(HomeTestSupport.icon(launcher, "Notes"));
        assertNull(rowOf(launcher, "Notes"));
        assertEquals(HomeTestSupport.APPS.length - 1, HomeTestSupport.icons(launcher, true).size());
    }

    @Test
    public void aLockedDesktopRefusesTheDragAndAsksToUnlock() {
        // The lock preference is committed before the launcher starts, so it applies from the
        // first drag.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean(UIUtils.PREF_LOCK_DESKTOP, true).commit();
        Launcher launcher = HomeTestSupport.startLauncher().get();
        BubbleTextView mail = HomeTestSupport.icon(launcher, "Mail");
        int[] before = placeOf(mail);
        CellLayout page = (CellLayout) launcher.getWorkspace().getChildAt(0);
        int[] corner = new int[2];
        page.regionToCenterPoint(3, 4, 1, 1, corner);
        drag(launcher, mail, page, corner[0], corner[1]);
        // The refused drop leaves the view's place, its visibility and its stored row unchanged,
        // and opens the unlock dialog instead.
        assertEquals(Arrays.toString(before), Arrays.toString(placeOf(mail)));
        assertEquals(View.VISIBLE, mail.getVisibility());
        assertEquals(Arrays.toString(before), Arrays.toString(rowOf(launcher, "Mail")));
        assertTrue(launcher.isAlreadyOpenLockDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
