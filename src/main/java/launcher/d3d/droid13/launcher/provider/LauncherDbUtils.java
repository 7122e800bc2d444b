package launcher.d3d.droid13.launcher.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.AbstractCollection;

public final class LauncherDbUtils {

    /**
     * Reads from the cursor's current position to its end and leaves it open; each value is boxed
     * as a Long.
     */
    public static void iterateCursor(Cursor cursor, int colIndex, AbstractCollection output) {
        while (cursor.moveToNext()) {
            output.add(cursor.getLong(colIndex));
        }
    }

    /**
     * SQLiteDatabase transaction helper class.
     * The transaction begins on construction, is marked successful by commit() and
     * is ended by close().
     */
    public static final class SQLiteTransaction implements AutoCloseable {

        private final SQLiteDatabase mDb;

        public SQLiteTransaction(SQLiteDatabase db) {
            mDb = db;
            mDb.beginTransaction();
        }

        /**
         * Without this call before close(), endTransaction() rolls back every change made in the
         * transaction.
         */
        public void commit() {
            mDb.setTransactionSuccessful();
        }

        @Override
        public void close() {
            // Must run on every path, so callers use try-with-resources.
            mDb.endTransaction();
        }
    }
}
