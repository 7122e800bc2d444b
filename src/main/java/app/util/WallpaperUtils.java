/*
 * Static wrappers around WallpaperManager. getScreenSize gives the full display size in portrait
 * order, which scaleBitmap can take as the area to cover. setWallpaper writes the home screen, or
 * the chosen target from API 24. saveWallpaperPath records the source file in the default
 * preferences, and notifyWallpaperChanged sends a broadcast kept inside this app. The size
 * parameters of setWallpaper and saveWallpaperPath are not read, and errors from the manager are
 * printed rather than thrown.
 */
package app.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.WindowManager;

/**
 * Sets bitmaps as the home or lock screen wallpaper and tells the launcher about the change.
 */
public final class WallpaperUtils {

    public static PointF getScreenSize(WindowManager windowManager) {
        Point size = new Point();
        // getRealSize includes the areas taken by system bars.
        windowManager.getDefaultDisplay().getRealSize(size);
        // The smaller side goes in x and the larger in y, whatever the rotation: a landscape
        // 2400x1080 display gives (1080, 2400).
        return new PointF(Math.min(size.x, size.y), Math.max(size.x, size.y));
    }

    /** Scales the bitmap to cover size, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, PointF size) {
        if (bitmap == null || size == null || size.x <= 0 || size.y <= 0) {
            return bitmap;
        }
        // The larger of the two ratios makes both sides reach the target. A 1000x1000 bitmap for
        // (1080, 2400) gets max(1.08, 2.4) = 2.4 and becomes 2400x2400.
        float scale = Math.max(size.x / bitmap.getWidth(), size.y / bitmap.getHeight());
        // Each side is rounded and kept at least 1 pixel, because createScaledBitmap rejects zero
        // sizes.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // The same instance comes back when the size does not change, so a caller cannot assume it
        // holds a new bitmap.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Drops the cached picture of the current wallpaper before a new one is set. */
    public static void prepareWallpaper(Context context) {
        // forgetLoadedWallpaper drops the manager's in-memory copy of the current wallpaper.
        WallpaperManager.getInstance(context).forgetLoadedWallpaper();
    }

    public static void setWallpaper(Context context, Bitmap bitmap, PointF size) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context);
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24, FLAG_SYSTEM limits the change to the home screen. The null crop
                // uses the whole bitmap, and true allows the wallpaper to be backed up.
                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                // Before API 24 there is only one wallpaper, so this call sets it.
                manager.setBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** which is WallpaperManager.FLAG_SYSTEM (1) or FLAG_LOCK (2). */
    public static void setWallpaper(Context context, Bitmap bitmap, PointF size, int which) {
        // Below API 24 a lock screen request does nothing, and only a FLAG_SYSTEM request goes on
        // to the older call.
        if (Build.VERSION.SDK_INT < 24) {
            if (which == WallpaperManager.FLAG_SYSTEM) {
                setWallpaper(context, bitmap, size);
            }
            return;
        }
        try {
            // which is passed through unchanged, so FLAG_SYSTEM | FLAG_LOCK sets both screens at
            // once.
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Remembers the file the current wallpaper came from ("" for none). */
    public static void saveWallpaperPath(Context context, String path, PointF size) {
        // size is not used. apply stores the path in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_wallpaper_path", path).apply();
    }

    public static void notifyWallpaperChanged(Context context) {
        // The action is the package name plus a fixed suffix. setPackage limits delivery to
        // receivers inside this app.
        Intent intent = new Intent(context.getPackageName() + ".refreshwallpaper1");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
