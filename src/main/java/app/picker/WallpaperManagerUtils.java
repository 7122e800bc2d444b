/*
 * Static wrappers over WallpaperManager and related platform classes. They read colors for the
 * system or lock wallpaper, register a colors-changed listener, build WallpaperColors from three
 * colors, and create a DelegateLastClassLoader. Three methods have empty bodies.
 */
package app.picker;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.graphics.Color;

import dalvik.system.DelegateLastClassLoader;

public abstract class WallpaperManagerUtils {

    public static void noOp() {
    }

    public static void emptyHook() {
    }
    public static WallpaperColors getWallpaperColors(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }

    public static WallpaperColors getLockWallpaperColors(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_LOCK);
    }

    public static void refreshWallpaperColors(WallpaperManager wallpaperManager) {
        // Reads the system wallpaper colors and discards the result.
        wallpaperManager.getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
    }
    public static void addColorsChangedListener(WallpaperManager wallpaperManager,
                                                WallpaperManager.OnColorsChangedListener listener) {
        wallpaperManager.addOnColorsChangedListener(listener, null);
    }
    public static void emptyStep() {
    }
    public static WallpaperColors createWallpaperColors(Color primary, Color secondary, Color tertiary) {
        // The three colors are passed in primary, secondary, tertiary order.
        return new WallpaperColors(primary, secondary, tertiary);
    }

    public static DelegateLastClassLoader createClassLoader(String dexPath, ClassLoader parent) {
        // Apart from boot classes, this loader looks in dexPath before asking the parent, which
        // reverses the usual parent-first lookup.
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
