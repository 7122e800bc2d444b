package android.app.wallpaper;

/**
 * Test-run stand-in: Robolectric 4.18's WallpaperManager shadow names this API 36 class in its
 * method signatures, and android-all 35 does not have it; without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}
