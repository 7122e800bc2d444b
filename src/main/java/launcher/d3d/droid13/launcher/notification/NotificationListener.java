/*
 * Keeps a count per package of the clearable active notifications, in static state that the
 * service instance and the static readers share. Each connect, post or removal rebuilds the whole
 * map from getActiveNotifications, and a disconnect or a SecurityException empties it.
 * updateCounts takes a copy of the listener list under the class lock and posts each listener to
 * the main looper after releasing that lock. The listeners then read the new counts through
 * getBadgeCount.
 */
package launcher.d3d.droid13.launcher.notification;

import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Counts the active notifications of each package for the icon badges. The counts are rebuilt on
 * every change and the registered listeners are told on the main thread.
 */
public class NotificationListener extends NotificationListenerService {
    /**
     * Package name to count, guarded by the class lock, as sListeners is; packages with no counted
     * notification are absent and read as 0.
     */
    private static final HashMap<String, Integer> sCounts = new HashMap<>();
    private static final ArrayList<Runnable> sListeners = new ArrayList<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized int getBadgeCount(String packageName) {
        Integer count = sCounts.get(packageName);
        return count == null ? 0 : count;
    }

    public static synchronized void addListener(Runnable listener) {
        // The contains check keeps one listener from being posted twice for a single update.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static synchronized void removeListener(Runnable listener) {
        sListeners.remove(listener);
    }

    /** Replaces the counts with those of the given notifications. */
    public static void updateCounts(StatusBarNotification[] notifications) {
        ArrayList<Runnable> listeners;
        synchronized (NotificationListener.class) {
            sCounts.clear();
            if (notifications != null) {
                for (StatusBarNotification sbn : notifications) {
                    // Null entries and notifications that are not clearable add nothing to any
                    // count.
                    if (sbn == null || !sbn.isClearable()) {
                        continue;
                    }
                    Integer count = sCounts.get(sbn.getPackageName());
                    sCounts.put(sbn.getPackageName(), count == null ? 1 : count + 1);
                }
            }
            // The copy is taken under the lock so the posts below run unlocked, and a listener
            // that adds or removes listeners does not change this round.
            listeners = new ArrayList<>(sListeners);
        }
        for (Runnable listener : listeners) {
            sMainHandler.post(listener);
        }
    }

    private void refresh() {
        try {
            updateCounts(getActiveNotifications());
        } catch (SecurityException e) {
            updateCounts(null);
        }
    }

    @Override
    public void onListenerConnected() {
        refresh();
    }

    @Override
    public void onListenerDisconnected() {
        updateCounts(null);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        refresh();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        refresh();
    }
}
