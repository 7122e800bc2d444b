/*
 * Wraps wallpaper access in one instance per process, created lazily under a lock. On API 24 and
 * later, getInstance returns WallpaperCompatApi24, which honours the target and backup arguments.
 * Earlier versions get this base class, which ignores those arguments. Both keep the application
 * context's WallpaperManager.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class WallpaperCompat {

    /**
     * Guards the lazy creation, so concurrent first calls build only one instance.
     */
    public static final Object lock = new Object();

    public static WallpaperCompat instance;

    public static WallpaperCompat getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    // Using the application context keeps the singleton from holding an activity
                    // for the life of the process.
                    instance = new WallpaperCompatApi24(context.getApplicationContext());
                } else {
                    instance = new WallpaperCompat(context.getApplicationContext());
                }
            }
            return instance;
        }
    }

    public final WallpaperManager manager;

    public WallpaperCompat(Context context) {
        manager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
    }

    public int getWallpaperId(int which) {
        // Always -1 on this base path; only the API 24 subclass reads real ids.
        return -1;
    }

    public ParcelFileDescriptor getWallpaperFile(int which) {
        return null;
    }

    public int setStream(InputStream stream, boolean allowBackup, int which) throws IOException {
        manager.setStream(stream);
        // Returns 1 whenever setStream does not throw; the target and backup arguments are not
        // used.
        return 1;
    }

    /**
     * The parameter order differs from setStream: which comes before allowBackup.
     */
    public int setBitmap(Bitmap bitmap, int which, boolean allowBackup) throws IOException {
        manager.setBitmap(bitmap);
        return 1;
    }
}
