package compat;

/**
 * Whether a live wallpaper counts as set when its service runs (LiveWallpaperService.isRunning)
 * instead of when WallpaperManager names it; for systems that do not report live wallpapers.
 */
public final class WallpaperCompat {
    public static boolean useRunningFlag;
}
