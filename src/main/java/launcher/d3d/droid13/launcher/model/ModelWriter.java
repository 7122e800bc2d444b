/*
 * Each write first updates the item's fields and BgDataModel on the caller's thread. It then
 * queues the matching insert, update or delete on LauncherModel's worker thread, so the model
 * shows a change before the database holds it. The values are put into ContentValues before
 * queuing, so later edits to the item do not alter a write already queued. New ids come from
 * synchronous calls into LauncherProvider. addOrMoveItemInDatabase chooses between insert and move
 * by whether the item still has NO_ID, and the move, modify and update methods all end in
 * updateItem.
 */
package launcher.d3d.droid13.launcher.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;

import launcher.d3d.droid13.launcher.FolderInfo;
import launcher.d3d.droid13.launcher.ItemInfo;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.LauncherProvider;
import launcher.d3d.droid13.launcher.LauncherSettings$Favorites;
import launcher.d3d.droid13.launcher.ShortcutInfo;

/**
 * Writes the changes of the home screen (items added, moved, removed) into the favourites
 * database on the worker thread, and keeps the loaded model in step.
 */
public final class ModelWriter {
    private final Context mContext;
    private final BgDataModel mBgDataModel;

    public ModelWriter(Context context, BgDataModel dataModel) {
        mContext = context;
        mBgDataModel = dataModel;
    }

    /** A fresh id for a new row of the favourites table. */
    public static long newItemId(Context context) {
        // A synchronous call into the provider; the returned Bundle carries the id under
        // EXTRA_VALUE.
        Bundle result = context.getContentResolver().call(LauncherSettings$Favorites.CONTENT_URI,
                LauncherProvider.METHOD_NEW_ITEM_ID, null, null);
        return result.getLong(LauncherProvider.EXTRA_VALUE);
    }

    /** A fresh id for a new desktop page. */
    public static long newScreenId(Context context) {
        Bundle result = context.getContentResolver().call(LauncherSettings$Favorites.CONTENT_URI,
                LauncherProvider.METHOD_NEW_SCREEN_ID, null, null);
        return result.getLong(LauncherProvider.EXTRA_VALUE);
    }

    private static void setPlace(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.cellX = cellX;
        item.cellY = cellY;
        item.screenId = screenId;
    }

    public void addOrMoveItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        if (item.id == ItemInfo.NO_ID) {
            addItemToDatabase(item, container, screenId, cellX, cellY);
        } else {
            moveItemInDatabase(item, container, screenId, cellX, cellY);
        }
    }

    public void addItemToDatabase(final ItemInfo item, long container, long screenId, int cellX, int cellY) {
        setPlace(item, container, screenId, cellX, cellY);
        // The id is set before onAddToDatabase and addItem, since both the row and the model map
        // use it.
        item.id = newItemId(mContext);
        final ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // The row's _ID is given explicitly so that it matches item.id.
        values.put(LauncherSettings$Favorites._ID, item.id);
        mBgDataModel.addItem(item);
        final ContentResolver cr = mContext.getContentResolver();
        LauncherModel.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // Runs later on the worker thread, after addItem has already put the item into the
                // model.
                cr.insert(LauncherSettings$Favorites.CONTENT_URI, values);
            }
        });
    }

    public void moveItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        setPlace(item, container, screenId, cellX, cellY);
        ContentValues values = new ContentValues();
        values.put(LauncherSettings$Favorites.CONTAINER, item.container);
        values.put(LauncherSettings$Favorites.CELLX, item.cellX);
        values.put(LauncherSettings$Favorites.CELLY, item.cellY);
        // The rank is written as the item already holds it, since it is not a parameter here.
        values.put(LauncherSettings$Favorites.RANK, item.rank);
        values.put(LauncherSettings$Favorites.SCREEN, item.screenId);
        updateItem(item, values);
    }

    /** Moves several items at once, e.g. the icons of the dock after a reorder. */
    public void moveItemsInDatabase(ArrayList<ItemInfo> items, long container, long screenId) {
        for (ItemInfo item : items) {
            // Each item keeps its own cell; only the container and screen change.
            moveItemInDatabase(item, container, screenId, item.cellX, item.cellY);
        }
    }

    public void modifyItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY, int spanX, int spanY) {
        setPlace(item, container, screenId, cellX, cellY);
        item.spanX = spanX;
        item.spanY = spanY;
        ContentValues values = new ContentValues();
        values.put(LauncherSettings$Favorites.CONTAINER, item.container);
        values.put(LauncherSettings$Favorites.CELLX, item.cellX);
        values.put(LauncherSettings$Favorites.CELLY, item.cellY);
        values.put(LauncherSettings$Favorites.RANK, item.rank);
        values.put(LauncherSettings$Favorites.SPANX, item.spanX);
        values.put(LauncherSettings$Favorites.SPANY, item.spanY);
        values.put(LauncherSettings$Favorites.SCREEN, item.screenId);
        updateItem(item, values);
    }

    /** Writes every field of an item again, e.g. after its title changed. */
    public void updateItemInDatabase(ItemInfo item) {
        ContentValues values = new ContentValues();
        // All columns come from onAddToDatabase, with no _ID, so the row keeps its id.
        item.onAddToDatabase(values);
        updateItem(item, values);
    }

    private void updateItem(final ItemInfo item, final ContentValues values) {
        // The id is read now, so the queued update targets this row even if the item changes
        // later.
        final long id = item.id;
        // Called for every update, even one that does not move the item; it only adjusts
        // membership in workspaceItems.
        mBgDataModel.onItemMoved(item);
        final ContentResolver cr = mContext.getContentResolver();
        LauncherModel.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                cr.update(LauncherSettings$Favorites.getContentUri(id), values, null, null);
            }
        });
    }

    public void deleteItemFromDatabase(ItemInfo item) {
        ArrayList<ItemInfo> items = new ArrayList<>();
        items.add(item);
        deleteItemsFromDatabase(items);
    }

    public void deleteItemsFromDatabase(final Collection<? extends ItemInfo> items) {
        final ArrayList<Long> ids = new ArrayList<>();
        for (ItemInfo item : items) {
            // Each item leaves the model at once, while all the deletes run later in one worker
            // task, in the given order.
            mBgDataModel.removeItem(item);
            ids.add(item.id);
        }
        final ContentResolver cr = mContext.getContentResolver();
        LauncherModel.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                for (long id : ids) {
                    cr.delete(LauncherSettings$Favorites.getContentUri(id), null, null);
                }
            }
        });
    }

    /** Removes a folder and the shortcuts it holds. */
    public void deleteFolderAndContentsFromDatabase(final FolderInfo info) {
        // The shortcuts are collected into a new list first, since removeItem may take each one
        // out of the folder's contents while the list is walked.
        ArrayList<ItemInfo> items = new ArrayList<>();
        for (ShortcutInfo item : info.contents) {
            items.add(item);
        }
        // The folder comes last, so it is still in folders while its shortcuts are removed and
        // they leave its contents too.
        items.add(info);
        deleteItemsFromDatabase(items);
    }
}
