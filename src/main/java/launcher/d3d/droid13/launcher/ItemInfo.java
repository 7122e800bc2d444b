/*
 * Base record for everything placed on the home screen: database id, item type, container, screen,
 * cell, span, rank, title and user. Subclasses add their own data. copyFrom and the copy
 * constructor carry the shared fields over. onAddToDatabase writes the placement columns, which
 * subclasses extend with their own.
 */
package launcher.d3d.droid13.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Process;
import android.os.UserHandle;

/**
 * An item on the home screen (an app shortcut, a folder or a widget) with its place: the container
 * (desktop -100, dock -101 or a folder id), the screen and the cell.
 */
public class ItemInfo {
    public static final int NO_ID = -1;

    /**
     * Stays NO_ID until the item has a database row; container likewise stays NO_ID until the item
     * is placed.
     */
    public long id = NO_ID;
    public int itemType;
    public long container = NO_ID;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int rank = 0;
    public CharSequence title;
    public CharSequence contentDescription;
    public UserHandle user;

    public ItemInfo() {
        // New items belong to the user this process runs as.
        user = Process.myUserHandle();
    }

    public ItemInfo(ItemInfo info) {
        // The no-argument constructor does not run here, so user comes only from the source item.
        copyFrom(info);
    }

    /**
     * minSpanX and minSpanY are not copied, so the target keeps its own values for them.
     */
    public void copyFrom(ItemInfo info) {
        id = info.id;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        rank = info.rank;
        screenId = info.screenId;
        itemType = info.itemType;
        container = info.container;
        user = info.user;
        title = info.title;
        contentDescription = info.contentDescription;
    }

    public Intent getIntent() {
        // Items without an intent answer null, and getTargetComponent then also answers null.
        return null;
    }

    public ComponentName getTargetComponent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getComponent();
    }

    /** Writes the fields into the values of a favourites row. */
    public void onAddToDatabase(ContentValues values) {
        // id, title and user are not written here; FolderInfo adds the title column.
        values.put(LauncherSettings$Favorites.ITEM_TYPE, itemType);
        values.put(LauncherSettings$Favorites.CONTAINER, container);
        values.put(LauncherSettings$Favorites.SCREEN, screenId);
        values.put(LauncherSettings$Favorites.CELLX, cellX);
        values.put(LauncherSettings$Favorites.CELLY, cellY);
        values.put(LauncherSettings$Favorites.SPANX, spanX);
        values.put(LauncherSettings$Favorites.SPANY, spanY);
        values.put(LauncherSettings$Favorites.RANK, rank);
    }

    public boolean isDisabled() {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screenId + " cell(" + cellX + "," + cellY + ") span(" + spanX + "," + spanY
                + ") title=" + title + ")";
    }
}
