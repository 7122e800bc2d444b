/*
 * Serves the launcher's SQLite database through the content-provider interface, with one table for
 * home-screen items and one for desktop pages. The first URI path segment names the table, and a
 * second segment picks one row by its _id. Queries, inserts, updates and deletes go straight to
 * that table, and each change notifies observers of the URI. The nested helper keeps the highest
 * item id and screen id in memory. call() hands out the next ids from those counters, and every
 * insert that brings its own _id raises them first, so ids handed out never repeat one already
 * stored.
 */
package launcher.d3d.droid13.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import launcher.d3d.droid13.launcher.provider.LauncherDbUtils;

/**
 * The favourites database: the place of every item of the home screen (table favorites) and the
 * order of the desktop pages (table workspaceScreens).
 */
public class LauncherProvider extends ContentProvider {
    public static final String DATABASE_NAME = "launcher.db";
    public static final String TABLE_WORKSPACE_SCREENS = "workspaceScreens";
    public static final String SCREEN_RANK = "screenRank";
    /**
     * URI of the page table. It has a single path segment, so operations on it act on the whole
     * table.
     */
    public static final Uri SCREENS_URI = Uri.parse("content://" + LauncherSettings$Favorites.AUTHORITY + "/" + TABLE_WORKSPACE_SCREENS);
    /**
     * Method names accepted by call(). The result comes back in the bundle under EXTRA_VALUE.
     */
    public static final String METHOD_NEW_ITEM_ID = "generate_new_item_id";
    public static final String METHOD_NEW_SCREEN_ID = "generate_new_screen_id";
    public static final String METHOD_DELETE_EMPTY_FOLDERS = "delete_empty_folders";
    public static final String EXTRA_VALUE = "value";

    /**
     * Created in onCreate; every operation below opens the database through this helper.
     */
    DatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Opens launcher.db, creates both tables on first use, and owns the id counters. The counters
     * are synchronized because provider calls can arrive on several threads.
     */
    static final class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * -1 means the counter has not yet been read from its table; the first request for an id
         * loads it.
         */
        private long mMaxItemId = -1;
        private long mMaxScreenId = -1;

        DatabaseHelper(Context context) {
            // Version 1 with an empty onUpgrade, so an existing database file is used as it
            // stands.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + LauncherSettings$Favorites.TABLE_NAME + " ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "title TEXT,"
                    + "intent TEXT,"
                    + "container INTEGER,"
                    + "screen INTEGER,"
                    + "cellX INTEGER,"
                    + "cellY INTEGER,"
                    + "spanX INTEGER,"
                    + "spanY INTEGER,"
                    + "itemType INTEGER,"
                    + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + "appWidgetProvider TEXT,"
                    + "icon BLOB,"
                    + "rank INTEGER NOT NULL DEFAULT 0,"
                    + "restored INTEGER NOT NULL DEFAULT 0,"
                    + "profileId INTEGER DEFAULT 0"
                    + ");");
            db.execSQL("CREATE TABLE " + TABLE_WORKSPACE_SCREENS + " ("
                    + "_id INTEGER PRIMARY KEY,"
                    + SCREEN_RANK + " INTEGER"
                    + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Example: favorites holds ids up to 7. The first call loads 7 and returns 8, and the next
         * returns 9 without querying the table again.
         */
        synchronized long generateNewItemId() {
            if (mMaxItemId < 0) {
                mMaxItemId = maxId(LauncherSettings$Favorites.TABLE_NAME);
            }
            return ++mMaxItemId;
        }

        synchronized long generateNewScreenId() {
            if (mMaxScreenId < 0) {
                mMaxScreenId = maxId(TABLE_WORKSPACE_SCREENS);
            }
            return ++mMaxScreenId;
        }

        /**
         * Runs before each insert. Values without _id let SQLite pick the key and leave the
         * counters alone.
         */
        synchronized void checkId(String table, ContentValues values) {
            Long id = values.getAsLong("_id");
            if (id == null) {
                return;
            }
            if (TABLE_WORKSPACE_SCREENS.equals(table)) {
                // Example: the counter is 8, the table max is 7 and the insert brings _id 20, so
                // the counter becomes 20 and the next generated screen id is 21.
                mMaxScreenId = Math.max(Math.max(mMaxScreenId, maxId(table)), id);
            } else {
                mMaxItemId = Math.max(Math.max(mMaxItemId, maxId(table)), id);
            }
        }

        private long maxId(String table) {
            // IFNULL turns the maximum of an empty table into 0, so the first generated id there
            // is 1.
            return DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT IFNULL(MAX(_id), 0) FROM " + table, null);
        }
    }

    private static String tableOf(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /**
     * Example: for .../favorites/5 with where "screen=?" this gives "_id=? AND (screen=?)". The
     * caller's clause is parenthesized so an OR inside it cannot escape the id test.
     */
    private static String whereOf(Uri uri, String where) {
        if (uri.getPathSegments().size() == 2) {
            return TextUtils.isEmpty(where) ? "_id=?" : "_id=? AND (" + where + ")";
        }
        return where;
    }

    /**
     * Puts the row id first to match the leading "_id=?" from whereOf. Example: .../favorites/5
     * with args ["3"] gives ["5", "3"].
     */
    private static String[] argsOf(Uri uri, String[] args) {
        if (uri.getPathSegments().size() != 2) {
            return args;
        }
        int n = args == null ? 0 : args.length;
        String[] all = new String[n + 1];
        all[0] = String.valueOf(ContentUris.parseId(uri));
        for (int i = 0; i < n; i++) {
            all[i + 1] = args[i];
        }
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(tableOf(uri));
        Cursor result = qb.query(mOpenHelper.getReadableDatabase(), projection, whereOf(uri, selection),
                argsOf(uri, selectionArgs), null, null, sortOrder);
        // Lets cursor observers learn of later changes, which notifyChange reports on the same
        // URI.
        result.setNotificationUri(getContext().getContentResolver(), uri);
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // A one-segment URI is the whole table (a dir type); any other count is treated as one
        // row.
        return uri.getPathSegments().size() == 1 ? "vnd.android.cursor.dir/" + tableOf(uri)
                : "vnd.android.cursor.item/" + tableOf(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = tableOf(uri);
        // Must come before the insert, or a later generated id could equal the explicit _id being
        // written.
        mOpenHelper.checkId(table, values);
        long rowId = mOpenHelper.getWritableDatabase().insert(table, null, values);
        // SQLiteDatabase.insert returns -1 on failure. The caller then gets null and no
        // notification is sent.
        if (rowId < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = tableOf(uri);
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // All rows go through one transaction, and commit is reached only if every insert
        // succeeds.
        try (LauncherDbUtils.SQLiteTransaction t = new LauncherDbUtils.SQLiteTransaction(db)) {
            for (ContentValues v : values) {
                mOpenHelper.checkId(table, v);
                if (db.insert(table, null, v) < 0) {
                    // Any failed row returns 0 at once, skipping commit and the change
                    // notification.
                    return 0;
                }
            }
            t.commit();
        }
        notifyChange(uri);
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().delete(tableOf(uri), whereOf(uri, selection), argsOf(uri, selectionArgs));
        // Notifies only when rows were actually removed, so deletes that match nothing stay quiet.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = mOpenHelper.getWritableDatabase().update(tableOf(uri), values, whereOf(uri, selection), argsOf(uri, selectionArgs));
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        switch (method) {
            case METHOD_NEW_ITEM_ID:
                result.putLong(EXTRA_VALUE, mOpenHelper.generateNewItemId());
                return result;
            case METHOD_NEW_SCREEN_ID:
                result.putLong(EXTRA_VALUE, mOpenHelper.generateNewScreenId());
                return result;
            case METHOD_DELETE_EMPTY_FOLDERS:
                SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                // Removes folder rows whose _id is not the container of any row, that is folders
                // with no children.
                int count = db.delete(LauncherSettings$Favorites.TABLE_NAME, "itemType = ? AND _id NOT IN (SELECT container FROM "
                        + LauncherSettings$Favorites.TABLE_NAME + ")", new String[]{String.valueOf(LauncherSettings$Favorites.ITEM_TYPE_FOLDER)});
                result.putInt(EXTRA_VALUE, count);
                return result;
            default:
                // Unknown method names return null and not an empty bundle.
                return null;
        }
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
