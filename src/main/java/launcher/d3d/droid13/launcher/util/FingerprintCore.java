/*
 * Wraps FingerprintManagerCompat. Each query returns false when the call throws SecurityException,
 * so a caller gets false both when the hardware or fingerprints are absent and when the call is
 * refused.
 */
package launcher.d3d.droid13.launcher.util;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Tells whether the device has a fingerprint sensor and whether a finger is enrolled.
 */
public final class FingerprintCore {
    private final FingerprintManagerCompat mManager;

    public FingerprintCore(Context context) {
        mManager = FingerprintManagerCompat.from(context);
    }

    public boolean isSupport() {
        try {
            // True when the sensor hardware is present.
            return mManager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isHasEnrolledFingerprints() {
        try {
            return mManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }
}
