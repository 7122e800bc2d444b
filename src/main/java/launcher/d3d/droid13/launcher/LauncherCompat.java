/*
 * Static one-line wrappers that forward to platform and library calls: wallpaper id and file
 * lookups, AlphabeticIndex creation and label adding, ExifInterface reading from a stream, copying
 * an Outline's rectangle, and completing a CompletableFuture normally or exceptionally.
 */
package launcher.d3d.droid13.launcher;

import android.app.WallpaperManager;
import android.graphics.Outline;
import android.graphics.Rect;
import android.icu.text.AlphabeticIndex;
import android.media.ExifInterface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public abstract class LauncherCompat {
    /**
     * Passes the fixed flag 1, the same flag getWallpaperFile uses.
     */
    public static int getWallpaperId(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperId(1);
    }

    public static AlphabeticIndex createAlphabeticIndex(Locale locale) {
        return new AlphabeticIndex(locale);
    }

    public static ExifInterface readExifInterface(InputStream is) throws IOException {
        return new ExifInterface(is);
    }

    public static ParcelFileDescriptor getWallpaperFile(WallpaperManager wallpaperManager) {
        return wallpaperManager.getWallpaperFile(1);
    }

    public static void getOutlineRect(Outline outline, Rect rect) {
        // Fills the caller's rect in place instead of returning a new one.
        outline.getRect(rect);
    }

    public static void addLabels(AlphabeticIndex alphabeticIndex, Locale[] locales) {
        alphabeticIndex.addLabels(locales);
    }

    /**
     * @noinspection unchecked
     */
    public static void completeFuture(CompletableFuture completableFuture, Object obj) {
        // The raw CompletableFuture type lets callers complete a future of any type with an
        // untyped value, at the cost of unchecked-call warnings.
        completableFuture.complete(obj);
    }

    /**
     * @noinspection unchecked
     */
    public static void failFuture(CompletableFuture completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }

    /**
     * @noinspection unchecked
     */
    public static void failFutureHttp(CompletableFuture completableFuture, HttpException httpException) {
        // Same as failFuture, with the throwable narrowed to HttpException.
        completableFuture.completeExceptionally(httpException);
    }
}
