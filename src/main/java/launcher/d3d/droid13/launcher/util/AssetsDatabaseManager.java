/*
 * Serves three separate jobs, and which one depends on the constructor, because both fields change
 * type with it. The no-arg form keeps a list of RectF items treated as circles, plus a range rect,
 * for overlap and bounds checks. initManager builds a process-wide instance holding a Context and
 * a map of open databases; getDatabase copies classify.db out of the assets once, then opens and
 * caches it. The InsetsPaddingListener form creates a LauncherAppState lazily in get. Methods of
 * one mode cast the fields to another mode's types, so mixing modes throws ClassCastException.
 */
package launcher.d3d.droid13.launcher.util;

import app.listeners.InsetsPaddingListener;
import app.theme.support.StringMathUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import launcher.d3d.droid13.launcher.LauncherAppState;

public final class AssetsDatabaseManager {
    /**
     * Only the first initManager call sets this, so later calls keep the first Context; getManager
     * returns null before any call.
     */
    private static AssetsDatabaseManager mInstance;

    // A list of RectF items, a map of open databases or a provider, depending on the constructor used.
    private Object databases;

    // The range RectF, the Context or the LauncherAppState, depending on the constructor used.
    private Object context;

    public AssetsDatabaseManager() {
        this.databases = new ArrayList();
        this.context = new RectF();
    }

    public static void initManager(Context context) {
        if (mInstance == null) {
            AssetsDatabaseManager assetsDatabaseManager = new AssetsDatabaseManager(0);
            assetsDatabaseManager.databases = new HashMap();
            assetsDatabaseManager.context = context;
            mInstance = assetsDatabaseManager;
        }
    }

    public Object get(final Context context) {
        InsetsPaddingListener listener = (InsetsPaddingListener) this.databases;
        if (context instanceof MainThreadInitializedObject.SandboxContext) {
            return MainThreadInitializedObject.SandboxContext.getObject(
                    (MainThreadInitializedObject.SandboxContext) context, this, listener);
        }
        LauncherAppState launcherAppState = (LauncherAppState) this.context;
        if (launcherAppState == null) {
            // Off the main thread, the call is re-run on MAIN_EXECUTOR and this thread blocks for
            // the result, so the constructor below is only reached on the main thread. An
            // interruption or a failure there comes back as a RuntimeException.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    return Executors.MAIN_EXECUTOR.submit(new Callable<LauncherAppState>() {
                        @Override
                        public LauncherAppState call() {
                            return (LauncherAppState)get(context);
                        }
                    }).get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }
            // Throws NullPointerException when no listener was given, before any LauncherAppState
            // is made.
            listener.getClass();
            // The instance is built from the application context, not the caller's, and is kept
            // for later calls and for getNoCreate.
            this.context = new LauncherAppState(context.getApplicationContext());
        }
        return (LauncherAppState) this.context;
    }

    public SQLiteDatabase getDatabase() {
        // A database that is already open is reused instead of being opened again.
        if (((HashMap) this.databases).get("classify.db") != null) {
            return (SQLiteDatabase) ((HashMap) this.databases).get("classify.db");
        }
        Context context = (Context) this.context;
        if (context == null) {
            return null;
        }
        String dirPath = StringMathUtils.concatThreeStrings("/data/data/", context.getApplicationInfo().packageName,
                "/databases");
        // The full path is /data/data/<package>/databases/classify.db.
        String dbPath = ("/data/data/" + ((Context) this.context).getApplicationInfo().packageName + "/databases").concat("/classify.db");
        File file = new File(dbPath);
        // The classify.db flag in this preference file records that a copy finished.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AssetsDatabaseManager.class.toString(), 0);
        // The asset is copied when the flag is unset or the file has gone missing, so a deleted
        // database is restored on the next call.
        if (!sharedPreferences.getBoolean("classify.db", false) || !file.exists()) {
            File dir = new File(dirPath);
            if (dir.exists() || dir.mkdirs()) {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = context.getAssets().open("classify.db");
                    fileOutputStream = new FileOutputStream(dbPath);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // read returns -1 at the end of the stream, which ends the loop; each
                        // chunk of up to 1024 bytes is written with its real length.
                        int read = inputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    inputStream.close();
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (Exception closeException) {
                        closeException.printStackTrace();
                    }
                    // A partial file is removed, so the copy is made again next time.
                    file.delete();
                    return null;
                }
                // The flag is set only after both streams closed without error, and commit writes
                // it before the database is opened.
                sharedPreferences.edit().putBoolean("classify.db", true).commit();
            } else {
                // Returns null when the databases directory neither exists nor can be created.
                return null;
            }
        }
        SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(dbPath, null, 16);
        if (openDatabase != null) {
            ((HashMap) this.databases).put("classify.db", openDatabase);
        }
        return openDatabase;
    }

    /**
     * Returns the LauncherAppState only if get already created it, otherwise null, and never
     * creates one.
     */
    public LauncherAppState getNoCreate() {
        return (LauncherAppState) this.context;
    }

    /**
     * Treats each RectF as a circle whose diameter is its width, ignoring height. Any stored rect
     * equal to the argument, the argument itself included, is skipped. Overlap means the distance
     * between centres is below the sum of the radii: widths 10 and 20 with centres 14 apart give
     * 14 < 15, so true; 16 apart gives false.
     */
    public boolean isCollisionCircle(RectF rectF) {
        for (int i = 0; i < ((ArrayList) this.databases).size(); i++) {
            RectF rectF2 = (RectF) ((ArrayList) this.databases).get(i);
            if (!rectF.equals(rectF2)) {
                float width = rectF.width();
                float centerX = rectF.centerX() - rectF2.centerX();
                float centerY = rectF.centerY() - rectF2.centerY();
                double hypot = Math.hypot(centerX, centerY);
                if (hypot < (rectF2.width() + width) / 2.0f) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example with a range of left 0, right 100, top 50, bottom 0: a rect with top 60 returns true
     * through its top. Left 10, right 20, top 40, bottom 10 returns false.
     */
    public boolean isOutSide(RectF rectF) {
        return rectF.left < ((RectF) this.context).left || rectF.right > ((RectF) this.context).right || rectF.top > ((RectF) this.context).top || rectF.bottom < ((RectF) this.context).bottom;
    }

    /**
     * The list keeps this same object, so the values the caller later sets on it are what
     * isCollisionCircle checks.
     */
    public RectF newItem() {
        RectF rectF = new RectF();
        ((ArrayList) this.databases).add(rectF);
        return rectF;
    }

    /**
     * Copies the coordinates, so later changes to the argument do not move the range.
     */
    public void setRange(RectF rectF) {
        ((RectF) this.context).set(rectF);
    }

    public AssetsDatabaseManager(InsetsPaddingListener insetsPaddingListener) {
        this.databases = insetsPaddingListener;
    }

    public static AssetsDatabaseManager getManager() {
        return mInstance;
    }

    /**
     * Leaves both fields null; initManager fills them right after.
     */
    public AssetsDatabaseManager(int i) {
    }
}
