/*
 * run asks the usage statistics service for the last seven days, copies the all-apps list while
 * holding that list's lock, and keeps the apps whose package shows a positive foreground time. It
 * sorts them by that time, highest first, and appends at most MAX_APPS of them to itemList, which
 * the caller owns; the list is not cleared first. Apps from one package share that package's time.
 */
package launcher.d3d.droid13.launcher.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;

/**
 * Collects the common apps: the installed apps the user spent most time in over the last week
 * (from the usage statistics), most used first.
 */
public final class CommonAppsCollector implements Runnable {
    static final int MAX_APPS = 12;
    /**
     * Seven days in milliseconds: 604,800,000.
     */
    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;
    final ArrayList itemList;
    final Launcher launcher;

    public CommonAppsCollector(ArrayList itemList, Launcher launcher) {
        this.itemList = itemList;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        UsageStatsManager usm = (UsageStatsManager) launcher.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Without the service the map is empty, so no app is added.
        Map<String, UsageStats> stats = usm == null ? new HashMap<String, UsageStats>()
                : usm.queryAndAggregateUsageStats(now - WEEK, now);
        List<AppInfo> apps;
        ArrayList<AppInfo> all = LauncherAppState.getInstance(launcher).getModel().mBgAllAppsList.data;
        // The copy is taken under the list's lock, and the loops below read only the copy.
        synchronized (LauncherAppState.getInstance(launcher).getModel().mBgAllAppsList) {
            apps = new ArrayList<>(all);
        }
        final HashMap<String, Long> usage = new HashMap<>();
        for (AppInfo app : apps) {
            UsageStats s = stats.get(app.componentName.getPackageName());
            // Packages with zero time are left out, so apps that were not used do not appear.
            if (s != null && s.getTotalTimeInForeground() > 0) {
                usage.put(app.componentName.getPackageName(), s.getTotalTimeInForeground());
            }
        }
        ArrayList<AppInfo> used = new ArrayList<>();
        for (AppInfo app : apps) {
            if (usage.containsKey(app.componentName.getPackageName())) {
                used.add(app);
            }
        }
        // Comparing b to a sorts in descending order; an app with 30 minutes comes before one with
        // 5.
        used.sort((a, b) -> Long.compare(usage.get(b.componentName.getPackageName()), usage.get(a.componentName.getPackageName())));
        // With fewer than twelve used apps, all of them are added.
        for (int i = 0; i < used.size() && i < MAX_APPS; i++) {
            itemList.add(used.get(i));
        }
    }
}
