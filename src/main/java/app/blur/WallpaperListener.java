package app.blur;

/**
 * Told when the blurred wallpaper has been made again.
 */
public interface WallpaperListener {
    void updateBlur();
}
