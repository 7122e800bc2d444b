/*
 * Static one-line wrappers around platform APIs: keyboard shortcut entries bound to Ctrl plus a
 * letter, locale and time-zone lookups, wallpaper reads and writes, and starting a global drag.
 * The wallpaper drawable, id and clear calls target only the lock screen. setWallpaperBitmap
 * writes the system and lock wallpapers together.
 */
package app.picker;

import android.app.WallpaperManager;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.icu.util.TimeZone;
import android.os.LocaleList;
import android.view.KeyEvent;
import android.view.KeyboardShortcutInfo;
import android.view.View;

import java.io.IOException;
import java.util.Locale;

public abstract class SystemApiHelper {

    public static KeyboardShortcutInfo createAShortcut(String title) {
        // The shortcut is described as Ctrl+A with the given title. The O and S variants below
        // differ only in the key code.
        return new KeyboardShortcutInfo(title, KeyEvent.KEYCODE_A, KeyEvent.META_CTRL_ON);
    }

    public static KeyboardShortcutInfo createOShortcut(String title) {
        return new KeyboardShortcutInfo(title, KeyEvent.KEYCODE_O, KeyEvent.META_CTRL_ON);
    }

    public static KeyboardShortcutInfo createSShortcut(String title) {
        return new KeyboardShortcutInfo(title, KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON);

    }
    public static Locale getLocale(LocaleList localeList) {
        // Returns the first entry, which is the highest-priority locale of the list.
        return localeList.get(0);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static Drawable getBuiltInDrawable(WallpaperManager wallpaperManager) {
        return wallpaperManager.getBuiltInDrawable(WallpaperManager.FLAG_LOCK);
    }

    public static int getWallpaperId(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperId(WallpaperManager.FLAG_LOCK);
    }

    public static void setWallpaperBitmap(WallpaperManager wallpaperManager, Bitmap bitmap)
            throws IOException {
        // Writes the system and lock wallpapers in one call. A null crop hint uses the whole
        // bitmap, and true allows the wallpaper to be backed up.
        wallpaperManager.setBitmap(
                bitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
    }

    public static void clearWallpaper(WallpaperManager wallpaperManager) throws IOException {
        wallpaperManager.clear(WallpaperManager.FLAG_LOCK);
    }

    public static void startDragAndDropCompat(View view, ClipData data,
                                              View.DragShadowBuilder shadowBuilder) {
        // DRAG_FLAG_GLOBAL lets the drag be dropped into other apps' windows. No local state
        // object is passed along.
        view.startDragAndDrop(data, shadowBuilder, null, View.DRAG_FLAG_GLOBAL);
    }
}
