/*
 * Keeps a folder's shortcuts and tells each registered FolderListener about every change. add and
 * remove update contents, call onAdd or onRemove on each listener, then call onItemsChanged on
 * each. setTitle calls only onTitleChanged. Listeners are called in the order they were added, and
 * the title goes into the folder's database row after the placement columns that ItemInfo writes.
 */
package launcher.d3d.droid13.launcher;

import android.content.ContentValues;

import java.util.ArrayList;

/** A folder on the desktop or in the dock, holding shortcuts. */
public class FolderInfo extends ItemInfo {
    /**
     * Kept in the order items were added; remove drops the first element equal to the given item.
     */
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    final ArrayList<FolderListener> listeners = new ArrayList<>();
    public boolean opened;

    public FolderInfo() {
        // Every folder carries the folder item type from construction, so callers never set it.
        itemType = LauncherSettings$Favorites.ITEM_TYPE_FOLDER;
    }

    public void add(ShortcutInfo item, boolean animate) {
        contents.add(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAdd(item);
        }
        itemsChanged(animate);
    }

    public void remove(ShortcutInfo item, boolean animate) {
        // Listeners hear onRemove and onItemsChanged even when the item was not in contents.
        contents.remove(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onRemove(item);
        }
        itemsChanged(animate);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTitleChanged(title);
        }
    }

    public void itemsChanged(boolean animate) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onItemsChanged(animate);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FolderListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        // A null title is stored as a null column; any other CharSequence is stored as its string.
        values.put(LauncherSettings$Favorites.TITLE, title == null ? null : title.toString());
    }

    public interface FolderListener {
        void onAdd(ShortcutInfo item);

        void onRemove(ShortcutInfo item);

        void onTitleChanged(CharSequence title);

        void onItemsChanged(boolean animate);
    }
}
