package launcher.d3d.droid13.launcher.util;

import android.os.Looper;

/** The executors shared by the launcher. */
public final class Executors {
    public static final LooperExecutor MAIN_EXECUTOR = new LooperExecutor(Looper.getMainLooper());
}
