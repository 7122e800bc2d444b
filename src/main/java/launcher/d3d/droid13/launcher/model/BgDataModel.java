/*
 * Holds every loaded item in itemsIdMap and also sorts it into views by type and place:
 * workspaceItems for folders and the other non-widget items placed on the desktop or dock,
 * appWidgets, folders by id, and each folder's contents. addItem, removeItem and onItemMoved keep
 * these collections in step and are synchronized on the instance. A folder has to be added before
 * its shortcuts, since a shortcut whose folder is not yet in folders is kept only in itemsIdMap.
 */
package launcher.d3d.droid13.launcher.model;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.d3d.droid13.launcher.FolderInfo;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.LauncherAppWidgetInfo;
import launcher.d3d.droid13.launcher.LauncherSettings$Favorites;
import launcher.d3d.droid13.launcher.ShortcutInfo;

/** The items of the home screen as the loader read them; guarded by its own lock. */
public final class BgDataModel {
    public final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    public final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<>();
    public final HashMap<Long, FolderInfo> folders = new HashMap<>();
    public final ArrayList<Long> workspaceScreens = new ArrayList<>();
    public boolean hasShortcutHostPermission;

    public synchronized void clear() {
        itemsIdMap.clear();
        workspaceItems.clear();
        appWidgets.clear();
        folders.clear();
        workspaceScreens.clear();
    }

    public synchronized void addItem(ItemInfo item) {
        itemsIdMap.put(item.id, item);
        switch (item.itemType) {
            case LauncherSettings$Favorites.ITEM_TYPE_FOLDER:
                folders.put(item.id, (FolderInfo) item);
                workspaceItems.add(item);
                break;
            case LauncherSettings$Favorites.ITEM_TYPE_APPWIDGET:
                appWidgets.add((LauncherAppWidgetInfo) item);
                break;
            default:
                // Any container other than the desktop or dock is taken as a folder id.
                if (item.container == LauncherSettings$Favorites.CONTAINER_DESKTOP
                        || item.container == LauncherSettings$Favorites.CONTAINER_HOTSEAT) {
                    workspaceItems.add(item);
                } else {
                    FolderInfo folder = folders.get(item.container);
                    // The contains check keeps a repeated add from listing the shortcut twice.
                    if (folder != null && item instanceof ShortcutInfo && !folder.contents.contains(item)) {
                        folder.contents.add((ShortcutInfo) item);
                    }
                }
                break;
        }
    }

    public synchronized void removeItem(ItemInfo item) {
        itemsIdMap.remove(item.id);
        workspaceItems.remove(item);
        if (item instanceof LauncherAppWidgetInfo) {
            appWidgets.remove(item);
        }
        if (item instanceof FolderInfo) {
            folders.remove(item.id);
        }
        // The item's container is looked up as a folder id, so a shortcut is also taken out of its
        // folder's contents.
        FolderInfo folder = folders.get(item.container);
        if (folder != null) {
            folder.contents.remove(item);
        }
    }

    /** Called after an item moved: it is kept in the desktop list only while it is on the desktop or in the dock. */
    public synchronized void onItemMoved(ItemInfo item) {
        // Items the model never received are ignored.
        if (!itemsIdMap.containsKey(item.id)) {
            return;
        }
        boolean onWorkspace = item.container == LauncherSettings$Favorites.CONTAINER_DESKTOP
                || item.container == LauncherSettings$Favorites.CONTAINER_HOTSEAT;
        // Widgets never enter workspaceItems, so their moves change nothing here.
        if (item.itemType != LauncherSettings$Favorites.ITEM_TYPE_APPWIDGET) {
            if (onWorkspace && !workspaceItems.contains(item)) {
                workspaceItems.add(item);
            } else if (!onWorkspace) {
                workspaceItems.remove(item);
            }
        }
    }
}
