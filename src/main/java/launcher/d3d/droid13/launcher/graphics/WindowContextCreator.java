/*
 * Requests a window context of the application-overlay type from the given context, with no
 * options.
 */
package launcher.d3d.droid13.launcher.graphics;

import android.content.Context;
import android.view.WindowManager;

public abstract class WindowContextCreator {

    public static void createWindowContext(Context context) {
        context.createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, null);
    }
}
