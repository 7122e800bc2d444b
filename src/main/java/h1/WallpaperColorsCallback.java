package h1;

import com.android.wallpaper.util.WallpaperColorWrap;

/** Hears a wallpaper's colours. */
public interface WallpaperColorsCallback {
    void applyWallpaperColors(WallpaperColorWrap colors);
}
