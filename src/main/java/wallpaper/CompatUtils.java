/*
 * Static helpers that make platform calls tied to specific API levels. They pass through to the
 * WallpaperManager setBitmap/setStream overloads that take a crop hint, a backup flag and a
 * target, and they cover GNSS measurement callbacks and LocaleList equality.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.location.GnssMeasurementsEvent;
import android.os.LocaleList;

import java.io.IOException;
import java.io.InputStream;

public abstract class CompatUtils {

    public static int setBitmapCompat(WallpaperManager manager, Bitmap bitmap,
            boolean allowBackup, int which) throws IOException {
        // A null crop hint applies the whole bitmap. The return value is WallpaperManager's new
        // wallpaper id, or 0 on failure.
        return manager.setBitmap(bitmap, null, allowBackup, which);
    }

    public static int setStreamCompat(WallpaperManager manager, InputStream stream,
            boolean allowBackup, int which) throws IOException {
        return manager.setStream(stream, null, allowBackup, which);
    }

    public static GnssMeasurementsEvent.Callback asCallback(Object o) {
        // Throws ClassCastException if o is not a GNSS measurements callback.
        return (GnssMeasurementsEvent.Callback) o;
    }

    public static void deliverMeasurements(GnssMeasurementsEvent.Callback callback,
            GnssMeasurementsEvent event) {
        callback.onGnssMeasurementsReceived(event);
    }

    public static boolean isSameLocaleList(Object localeListPeeker, LocaleList toObserve) {
        // Compares from the LocaleList side, so an argument that is not a LocaleList gives false.
        // toObserve must not be null.
        return toObserve.equals(localeListPeeker);
    }

    public static Class getCallbackClass() {
        return GnssMeasurementsEvent.Callback.class;
    }
}
