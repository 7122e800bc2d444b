/*
 * On API 24 and later, forwards each call with its which target to WallpaperManager. The set calls
 * go through CompatUtils and return the manager's wallpaper id instead of the base class's
 * constant 1.
 */
package wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class WallpaperCompatApi24 extends WallpaperCompat {

    public WallpaperCompatApi24(Context context) {
        super(context);
    }

    @Override
    public ParcelFileDescriptor getWallpaperFile(int which) {
        ParcelFileDescriptor result;
        try {
            result = manager.getWallpaperFile(which);
        } catch (Exception e) {
            Log.e("WallpaperMgrCompatVN", "Exception on getWallpaperFile", e);
            result = null;
        }
        return result;
    }

    @Override
    public int getWallpaperId(int which) {
        // Unlike getWallpaperFile, exceptions from this call reach the caller.
        return manager.getWallpaperId(which);
    }

    @Override
    public int setStream(InputStream stream, boolean allowBackup, int which) throws IOException {
        return CompatUtils.setStreamCompat(manager, stream, allowBackup, which);
    }

    @Override
    public int setBitmap(Bitmap bitmap, int which, boolean allowBackup) throws IOException {
        // The arguments are reordered here, because CompatUtils takes allowBackup before which.
        return CompatUtils.setBitmapCompat(manager, bitmap, allowBackup, which);
    }
}
