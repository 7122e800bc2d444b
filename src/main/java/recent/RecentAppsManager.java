/*
 * Keeps one shared list of recent app events for the process. onAppEvent drops any earlier entry
 * for the same component and type, adds a new one stamped with the current time, and sorts the
 * list. It then trims that type to twelve entries and notifies listeners of the matching change.
 */
package recent;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The apps opened and installed lately, newest first, at most MAX_ITEMS of each type. Listeners
 * hear of each change.
 */
public final class RecentAppsManager {
    private static final int MAX_ITEMS = 12;
    private static RecentAppsManager sInstance;

    /** Newest first. */
    public static final Comparator<RecentAppItem> recentComparator = (a, b) -> Long.compare(b.time, a.time);

    public final ArrayList<RecentAppItem> recentApps = new ArrayList<>();
    public final ArrayList<AppsChangeListener> listeners = new ArrayList<>();

    public static synchronized RecentAppsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RecentAppsManager();
        }
        return sInstance;
    }

    /** An app was opened (type 1) or installed (type 0). */
    public void onAppEvent(ComponentName componentName, long type) {
        // Walks backwards so that removals do not shift entries still to be checked. An entry of
        // the other type for the same app stays.
        for (int i = recentApps.size() - 1; i >= 0; i--) {
            RecentAppItem item = recentApps.get(i);
            if (item.type == type && item.componentName.equals(componentName)) {
                recentApps.remove(i);
            }
        }
        recentApps.add(new RecentAppItem(componentName, type, System.currentTimeMillis()));
        // Sorting newest first puts the new item at the head, so the trimming below drops the
        // oldest entries.
        recentApps.sort(recentComparator);
        int kept = 0;
        for (int i = 0; i < recentApps.size(); i++) {
            // Counts only entries of this type, and the thirteenth and later ones are removed. The
            // i-- revisits the slot that the next entry moves into. Example: opening a thirteenth
            // distinct app leaves twelve opened entries, with the oldest gone.
            if (recentApps.get(i).type == type && ++kept > MAX_ITEMS) {
                recentApps.remove(i--);
            }
        }
        // Iterates over a copy, so a listener can register or unregister during its callback.
        for (AppsChangeListener listener : new ArrayList<>(listeners)) {
            // Type 1 means the app was opened; any other type is reported as an install change.
            if (type == 1L) {
                listener.onRecentChange();
            } else {
                listener.onAppInstallChange();
            }
        }
    }
}
