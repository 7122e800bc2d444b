package launcher.d3d.droid13.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashSet;

/**
 * Keeps the previews of widgets in a database, each under its key with the versions it was made
 * for, and a pool of bitmaps that finished loads give back for reuse.
 */
public class WidgetPreviewLoader {
    private static final String TABLE_NAME = "shortcut_and_widget_previews";

    final HashSet<Bitmap> mUnusedBitmaps = new HashSet<>();
    private final SQLiteOpenHelper mDb;

    public WidgetPreviewLoader(Context context) {
        mDb = new SQLiteOpenHelper(context, "widgetpreviews.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (componentName TEXT NOT NULL, version INTEGER NOT NULL DEFAULT 0, lastUpdated INTEGER NOT NULL DEFAULT 0, preview_bitmap BLOB, PRIMARY KEY (componentName))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Stores a preview; versions holds the provider's version code and its last update time. */
    void writeToDb(String key, long[] versions, Bitmap preview) {
        ContentValues values = new ContentValues();
        values.put("componentName", key);
        values.put("version", versions[0]);
        values.put("lastUpdated", versions[1]);
        values.put("preview_bitmap", Utilities.flattenBitmap(preview));
        mDb.getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored preview of the key when it was made for these versions, else null. */
    Bitmap readFromDb(String key, long[] versions) {
        try (Cursor cursor = mDb.getReadableDatabase().query(TABLE_NAME, new String[]{"preview_bitmap"},
                "componentName = ? AND version = ? AND lastUpdated = ?",
                new String[]{key, Long.toString(versions[0]), Long.toString(versions[1])}, null, null, null)) {
            if (cursor.moveToNext()) {
                byte[] blob = cursor.getBlob(0);
                return blob == null ? null : BitmapFactory.decodeByteArray(blob, 0, blob.length);
            }
        }
        return null;
    }
}
