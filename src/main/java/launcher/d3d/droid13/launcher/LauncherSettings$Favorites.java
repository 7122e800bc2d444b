/*
 * Names the favorites table, its columns and its content URIs, and fixes the codes stored in the
 * container and itemType columns. A row's container holds either a folder's _id or one of the two
 * negative codes for the desktop and the dock.
 */
package launcher.d3d.droid13.launcher;

import android.net.Uri;

/** The favourites table: every item placed on the desktop, in the dock or in a folder. */
public final class LauncherSettings$Favorites {
    public static final String AUTHORITY = "launcher.d3d.droid13.launcher.settings";
    public static final String TABLE_NAME = "favorites";
    /**
     * Single-segment URI, which the provider treats as the whole favorites table.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    public static final String _ID = "_id";
    public static final String TITLE = "title";
    public static final String INTENT = "intent";
    public static final String CONTAINER = "container";
    public static final String SCREEN = "screen";
    public static final String CELLX = "cellX";
    public static final String CELLY = "cellY";
    public static final String SPANX = "spanX";
    public static final String SPANY = "spanY";
    public static final String ITEM_TYPE = "itemType";
    public static final String APPWIDGET_ID = "appWidgetId";
    public static final String APPWIDGET_PROVIDER = "appWidgetProvider";
    public static final String ICON = "icon";
    public static final String RANK = "rank";
    public static final String RESTORED = "restored";
    public static final String PROFILE_ID = "profileId";

    /**
     * Negative codes, so they cannot clash with item ids the provider hands out, which start at 1.
     */
    public static final int CONTAINER_DESKTOP = -100;
    public static final int CONTAINER_HOTSEAT = -101;

    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    /**
     * The value that the provider's delete_empty_folders call matches when it removes childless
     * folders.
     */
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;

    public static Uri getContentUri(long id) {
        // Two-segment URI, which the provider reads as the one row with this _id.
        return Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "/" + id);
    }

    /**
     * Readable form for logs. Example: -100 gives "desktop", -101 gives "hotseat", and a folder id
     * such as 12 gives "12".
     */
    public static String containerToString(int container) {
        switch (container) {
            case CONTAINER_DESKTOP:
                return "desktop";
            case CONTAINER_HOTSEAT:
                return "hotseat";
            default:
                return String.valueOf(container);
        }
    }
}
