package storage;

/**
 * The file a 3D wallpaper's picture is downloaded to, in the app's external files directory.
 */
public final class WallpaperStorage {
    public static String imageFileName = "wallpaper3d_source";
}
