package rounded.corners.roundcorner;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the corner service that the corners, the radius or the switch changed; the service then
 * reloads its preferences, or stops when the corners are off.
 */
public final class ServiceState {
    public final Context context;

    public ServiceState(Context context) {
        this.context = context.getApplicationContext();
    }

    public void refresh(boolean cornersChanged, boolean radiusChanged, boolean enabledChanged) {
        context.startService(new Intent(context, CornerService.class));
    }
}
