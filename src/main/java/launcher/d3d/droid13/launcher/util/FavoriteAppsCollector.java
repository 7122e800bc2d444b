/*
 * run goes through a fixed list of task intents in order and asks the package manager which
 * activities handle each one. For every package returned, it appends to itemList the first app
 * from that package in a copy of the all-apps list, taken under that list's lock. An app that is
 * already in itemList is skipped, so an app that handles several tasks appears once, at its first
 * task. The order of the result follows the task order, then the order in which the activities are
 * returned.
 */
package launcher.d3d.droid13.launcher.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherAppState;

/**
 * Collects the favourite apps, when the user skipped the common apps: the installed apps that
 * handle the everyday tasks (phone, messages, browser, camera, gallery, mail, calendar, maps,
 * music, contacts), in that order.
 */
public final class FavoriteAppsCollector implements Runnable {
    final ArrayList itemList;
    final Launcher launcher;

    public FavoriteAppsCollector(ArrayList itemList, Launcher launcher) {
        this.itemList = itemList;
        this.launcher = launcher;
    }

    private static Intent category(String category) {
        // Builds a selector intent that matches the main activity of apps in the given category.
        return Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, category);
    }

    @Override
    public void run() {
        // The order of this array sets the order of the favourites.
        Intent[] tasks = {
                new Intent(Intent.ACTION_DIAL),
                category(Intent.CATEGORY_APP_MESSAGING),
                category(Intent.CATEGORY_APP_BROWSER),
                new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA),
                category(Intent.CATEGORY_APP_GALLERY),
                category(Intent.CATEGORY_APP_EMAIL),
                category(Intent.CATEGORY_APP_CALENDAR),
                category(Intent.CATEGORY_APP_MAPS),
                category(Intent.CATEGORY_APP_MUSIC),
                category(Intent.CATEGORY_APP_CONTACTS),
        };
        ArrayList<AppInfo> apps;
        // The lock is held only while the list is copied; the package queries below run on the
        // copy.
        synchronized (LauncherAppState.getInstance(launcher).getModel().mBgAllAppsList) {
            apps = new ArrayList<>(LauncherAppState.getInstance(launcher).getModel().mBgAllAppsList.data);
        }
        for (Intent task : tasks) {
            for (ResolveInfo info : launcher.getPackageManager().queryIntentActivities(task, 0)) {
                String pkg = info.activityInfo.packageName;
                for (AppInfo app : apps) {
                    ComponentName cn = app.componentName;
                    // An app added by an earlier task is not added again.
                    if (cn.getPackageName().equals(pkg) && !itemList.contains(app)) {
                        itemList.add(app);
                        // Takes only the first matching app of a package for each resolved
                        // activity.
                        break;
                    }
                }
            }
        }
    }
}
