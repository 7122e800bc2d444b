/*
 * Keeps one receiver per process for time, date and timezone broadcasts, plus weak references to
 * the listeners it notifies. The first register call creates the main-thread handler and registers
 * the receiver on the application context. Later calls only update the list. Because listeners are
 * held weakly, a collected listener simply drops out.
 */
package app.launcher.apps;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.android.wallpaper.module.EventLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public abstract class TimeChangeRegistry {
    public static TimeChangeReceiver receiver;
    public static boolean registered;
    public static final ArrayList<WeakReference<TimeChangeListener>> listeners = new ArrayList<>();
    public static Handler mainHandler;

    public static void register(Context context, TimeChangeListener listener) {
        if (context == null) return;
        // Setup runs only while receiver is null. The receiver is assigned before it is
        // registered, so a failed registration is not tried again.
        if (receiver == null) {
            mainHandler = new Handler(Looper.getMainLooper());
            if (receiver == null) {
                Context appContext = context.getApplicationContext();
                receiver = new TimeChangeReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
                intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
                intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

                try {
                    ContextCompat.registerReceiver(appContext, receiver, intentFilter,
                            ContextCompat.RECEIVER_EXPORTED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Objects.toString(listener);
        synchronized (listeners) {
            // Walking backwards means removals don't shift entries not yet visited. Both dead
            // references and any earlier entry for this listener are removed, so registering the
            // same listener again never duplicates it.
            for (int i=listeners.size()-1; i>=0; --i) {
                WeakReference<TimeChangeListener> ref = listeners.get(i);
                if (ref.get() == null || ref.get() == listener) listeners.remove(ref);
            }
            listeners.add(new WeakReference<>(listener));
        }
        if (!registered) registered = true;
    }

    public static void unregister(TimeChangeListener listener) {
        Objects.toString(listener);
        synchronized (listeners) {
            // Stops at the first match, which also means the for-each iterator never advances
            // after a removal.
            for (WeakReference<TimeChangeListener> ref : listeners) {
                if (ref.get() == listener) {
                    listeners.remove(ref);
                    break;
                }
            }
        }
        // Only the flag is cleared; the receiver stays registered.
        if (EventLogger.isListEmpty(listeners)) registered = false;
    }
}
