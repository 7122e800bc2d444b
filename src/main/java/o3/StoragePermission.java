/*
 * Picks the storage permission that fits the running release, then checks it or requests it for an
 * activity. The answer to a request comes back to the activity under the given request code.
 */
package o3;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage (photos and media) permission that blurring the wallpaper needs.
 */
public final class StoragePermission {
    private static String permission() {
        // From API 33 the photo-read permission takes the place of the broad external-storage
        // read.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean isGranted(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, permission())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission()}, requestCode);
    }
}
