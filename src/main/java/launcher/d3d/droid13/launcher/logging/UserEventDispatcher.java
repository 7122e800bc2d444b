package launcher.d3d.droid13.launcher.logging;

import android.os.SystemClock;
import android.util.Log;

/** Logs the user's actions on the launcher's containers, with the time spent in each. */
public class UserEventDispatcher {
    private static final String TAG = "UserEvent";
    private long mElapsedContainerMillis = SystemClock.uptimeMillis();

    public void logActionOnContainer(int action, int direction, int containerType) {
        Log.d(TAG, "action=" + action + " direction=" + direction + " container=" + containerType
                + " elapsed=" + (SystemClock.uptimeMillis() - mElapsedContainerMillis));
    }

    public void resetElapsedContainerMillis() {
        mElapsedContainerMillis = SystemClock.uptimeMillis();
    }
}
