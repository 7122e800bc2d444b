/*
 * Seeds the favourites content provider with three desktop rows before the launcher starts. It
 * then checks which rows the loader keeps, where it places them and what remains in the table.
 * insert writes one 1x1 application row on screen 7 with a chosen id, intent string and cell. The
 * rows must exist before startLauncher, because the loader reads them when the launcher starts.
 */
package launcher.d3d.droid13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The loader keeps the places stored in the favourites database (no first-run layout once it
 * holds rows) and drops the rows of uninstalled apps and rows without an intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherModelTest {

    /**
     * Runs before each test, so the Mail component named by the kept row is installed.
     */
    @Before
    public void setUp() {
        HomeTestSupport.resetProcess();
        HomeTestSupport.installApps(HomeTestSupport.APPS);
    }

    /**
     * Passing null as the intent stores a null INTENT column, which is the case row 3 covers.
     */
    private static void insert(ContentResolver cr, long id, String intent, int cellX, int cellY) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put(LauncherSettings$Favorites.INTENT, intent);
        values.put(LauncherSettings$Favorites.ITEM_TYPE, LauncherSettings$Favorites.ITEM_TYPE_APPLICATION);
        values.put(LauncherSettings$Favorites.CONTAINER, LauncherSettings$Favorites.CONTAINER_DESKTOP);
        // Every row uses screen id 7, and after loading the workspace is expected to hold exactly
        // one page.
        values.put(LauncherSettings$Favorites.SCREEN, 7);
        values.put(LauncherSettings$Favorites.CELLX, cellX);
        values.put(LauncherSettings$Favorites.CELLY, cellY);
        values.put(LauncherSettings$Favorites.SPANX, 1);
        values.put(LauncherSettings$Favorites.SPANY, 1);
        // Rows go through the content provider's URI, the same path the loader reads.
        cr.insert(LauncherSettings$Favorites.CONTENT_URI, values);
    }

    @Test
    public void storedPlacesStayAndRowsOfMissingAppsGo() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        // toUri(0) flattens the launch intent into the string form held in the INTENT column.
        insert(cr, 1, AppInfo.makeLaunchIntent(HomeTestSupport.component("Mail")).toUri(0), 2, 3);
        // No installed package provides this component, so the loader should drop the row.
        insert(cr, 2, new Intent().setClassName("com.gone", "com.gone.Main").toUri(0), 0, 0);
        insert(cr, 3, null, 1, 0);

        Launcher launcher = HomeTestSupport.startLauncher().get();
        BubbleTextView mail = HomeTestSupport.icon(launcher, "Mail");
        assertNotNull(mail);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) mail.getLayoutParams();
        // The kept row shows at its stored cell (2, 3), not at a first-run position.
        assertEquals(2, lp.cellX);
        assertEquals(3, lp.cellY);
        // One icon and one page: rows 2 and 3 place nothing.
        assertEquals(1, HomeTestSupport.icons(launcher, true).size());
        assertEquals(1, launcher.getWorkspace().getChildCount());
        // Only row 1 remains, so the loader deletes the dropped rows from the table and not just
        // from the screen; try-with-resources closes the cursor.
        try (Cursor c = cr.query(LauncherSettings$Favorites.CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
