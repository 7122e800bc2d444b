/*
 * On each start, re-reads the switch and the overlay permission. The first start that finds both
 * adds one full-screen CornerView to the window manager, and later starts only make that view
 * reload. A start that finds either one missing stops the service, and onDestroy then removes the
 * view. ServiceState sends these starts whenever a setting changes.
 */
package rounded.corners.roundcorner;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Shows the rounded corners over every screen while pref_enable_corner is on and the app may draw
 * overlays. Each start reloads the radius and the chosen corners.
 */
public class CornerService extends Service {
    public static final String KEY_ENABLED = "pref_enable_corner";
    public CornerView cornerView;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; ServiceState reaches it through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(KEY_ENABLED, false);
        // This check runs on every start, so turning the switch off or revoking the permission and
        // then sending a start stops the service.
        if (!enabled || !Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (cornerView == null) {
            cornerView = new CornerView(this);
            // Not touchable or focusable, so taps and keys reach the apps underneath. From API 26,
            // overlays must use TYPE_APPLICATION_OVERLAY instead of TYPE_PHONE.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(cornerView, lp);
        } else {
            cornerView.reload();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (cornerView != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(cornerView);
            // Cleared so that a later start on this same instance adds a fresh view instead of
            // reloading one that was removed.
            cornerView = null;
        }
        super.onDestroy();
    }
}
