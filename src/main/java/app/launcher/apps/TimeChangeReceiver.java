/*
 * Passes time broadcasts on to the listeners held in TimeChangeRegistry, posting each call to the
 * registry's main-thread handler. A date change posts one kind of task, and any other action posts
 * another. Cleared weak references are skipped.
 */
package app.launcher.apps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class TimeChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();

        // Holding the list lock keeps register and unregister from changing the list mid-loop. The
        // posted tasks run later, outside the lock.
        synchronized (TimeChangeRegistry.listeners) {
            for (WeakReference<TimeChangeListener> ref : TimeChangeRegistry.listeners) {
                final TimeChangeListener listener = ref.get();
                if (listener != null) {
                    listener.toString();
                    intent.getAction();
                    if (TextUtils.equals(action, "android.intent.action.DATE_CHANGED")) {
                        TimeChangeRegistry.mainHandler.post(new androidx.core.app.a_2(listener, 6));
                    } else {
                        TimeChangeRegistry.mainHandler.post(new androidx.activity.f(listener, 4));
                    }
                }
            }
        }
    }
}
