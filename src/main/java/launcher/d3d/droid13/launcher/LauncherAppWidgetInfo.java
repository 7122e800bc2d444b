/*
 * Describes a widget placed on the desktop, including its widget id, its provider and its restore
 * state. onAddToDatabase writes these into a favourites row, which LauncherModel.readItem reads
 * back.
 */
package launcher.d3d.droid13.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/** A widget placed on the desktop. */
public class LauncherAppWidgetInfo extends ItemInfo {
    public static final int NO_ID = -1;

    public int appWidgetId = NO_ID;
    public ComponentName providerName;
    public int installProgress = -1;
    public int restoreStatus;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = LauncherSettings$Favorites.ITEM_TYPE_APPWIDGET;
        // Spans start at -1; when a widget is loaded, readItem overwrites them from the SPANX and
        // SPANY columns.
        spanX = -1;
        spanY = -1;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings$Favorites.APPWIDGET_ID, appWidgetId);
        // A null provider leaves the column out of the row, and readItem then reads the missing
        // value back as a null ComponentName.
        if (providerName != null) {
            values.put(LauncherSettings$Favorites.APPWIDGET_PROVIDER, providerName.flattenToString());
        }
        values.put(LauncherSettings$Favorites.RESTORED, restoreStatus);
    }
}
