/*
 * Tells whether the device runs Android 12 (API 31) or later.
 */
package platform;

import android.os.Build;

/** Release checks. */
public final class PlatformVersion {

    private PlatformVersion() {
    }

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
