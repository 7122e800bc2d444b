/*
 * Single callback for reacting to a wallpaper change.
 */
package app.launcher.apps;

public interface WallpaperChangeListener {
    void onWallpaperChange();
}
