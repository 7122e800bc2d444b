/*
 * Keeps a static list of wallpaper-change listeners and a single receiver for
 * ACTION_WALLPAPER_CHANGED, registered on the application context by the first registerListener()
 * call. Each broadcast calls every listener registered at that moment.
 */
package wallpaperlistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

import app.launcher.apps.WallpaperChangeListener;

/** Tells the registered listeners when the system's wallpaper changes. */
public final class AdLog {
    private static final ArrayList<WallpaperChangeListener> sListeners = new ArrayList<>();
    private static BroadcastReceiver sReceiver;

    private AdLog() {
    }

    public static synchronized void registerListener(Context context, WallpaperChangeListener listener) {
        // A listener added twice is kept once, so it is told once per change.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
        if (sReceiver == null) {
            sReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ArrayList<WallpaperChangeListener> listeners;
                    synchronized (AdLog.class) {
                        // A copy is taken under the class lock and the listeners are called
                        // outside it, so a listener may register or unregister during its
                        // callback.
                        listeners = new ArrayList<>(sListeners);
                    }
                    for (WallpaperChangeListener l : listeners) {
                        l.onWallpaperChange();
                    }
                }
            };
            context.getApplicationContext().registerReceiver(sReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        }
    }

    public static synchronized void unregisterListener(WallpaperChangeListener listener) {
        sListeners.remove(listener);
    }
}
