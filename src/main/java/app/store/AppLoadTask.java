/*
 * Runs one of two background jobs, chosen by constructor: mode 0 applies a theme's wallpaper image
 * for a MineThemeView, and mode 1 builds the list of launchable apps for SelectAppsActivity. In
 * mode 0, doInBackground decodes, scales and sets the image, and onPostExecute always hides the
 * owner's progress dialog, even when decoding failed. In mode 1 the activity is reached through a
 * WeakReference in host. The list is built only when the shared SelectAppsActivity.apps cache is
 * null or empty, and onPostExecute then asks a still-running activity to refresh.
 */
package app.store;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.UserHandle;
import android.view.WindowManager;

import app.gesture.BitmapUtils;
import info.AppInfo2;
import app.util.sort.OrderComparator;
import app.util.WallpaperUtils;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.MineThemeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppLoadTask extends AsyncTask {
    /**
     * A MineThemeView in mode 0, or a WeakReference to SelectAppsActivity in mode 1; the
     * no-argument constructor leaves it null, so it must be assigned before execute.
     */
    public Object host;

    public final int mode;

    public AppLoadTask(MineThemeView mineThemeView) {
        mode = 0;
        host = mineThemeView;
    }

    public AppLoadTask() {
        mode = 1;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (mode) {
            case 0:
                // The first argument is the wallpaper file path; a file that cannot be decoded
                // skips all wallpaper work.
                Bitmap bitmap = BitmapUtils.decodeFile(((String[]) objArr)[0]);
                if (bitmap != null) {
                    MineThemeView mineThemeView = (MineThemeView) this.host;
                    mineThemeView.context.getResources();
                    Context context = mineThemeView.context;
                    PointF size = WallpaperUtils.getScreenSize((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
                    // The bitmap is scaled to the screen size once, and that one bitmap is used
                    // for every setWallpaper call.
                    Bitmap scaled = WallpaperUtils.scaleBitmap(bitmap, size);
                    WallpaperUtils.setWallpaper(context, scaled, size);
                    if (Build.VERSION.SDK_INT >= 24) {
                        WallpaperUtils.setWallpaper(context, scaled, size, 2);
                    }
                    WallpaperUtils.notifyWallpaperChanged(context);
                }
                return null;
        }
        // The activity may already have been collected, and then nothing is built.
        SelectAppsActivity activity = (SelectAppsActivity) ((WeakReference) this.host).get();
        ArrayList appList = SelectAppsActivity.apps;
        // A filled cache means the list was built earlier, so it is reused and this pass does
        // nothing.
        if ((appList == null || appList.size() <= 0) && activity != null) {
            activity.filteredItems.clear();
            // The flag chooses between LauncherApps, which lists launcher activities for the
            // current user only, and a PackageManager query for MAIN activities in the LAUNCHER
            // category.
            if (app.launcher.apps.BitmapUtils.enabledFlagH) {
                List<LauncherActivityInfo> activityList = ((LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE)).getActivityList(null, android.os.Process.myUserHandle());
                int density = activity.getResources().getDisplayMetrics().densityDpi;
                for (int i = 0; i < activityList.size(); i++) {
                    LauncherActivityInfo launcherActivityInfo = activityList.get(i);
                    String label = launcherActivityInfo.getLabel().toString();
                    Bitmap icon = app.launcher.apps.BitmapUtils.drawToBitmap(launcherActivityInfo.getIcon(density), activity);
                    String packageName = launcherActivityInfo.getComponentName().getPackageName();
                    UserHandle user = launcherActivityInfo.getUser();
                    Intent intent = new Intent();
                    intent.setComponent(launcherActivityInfo.getComponentName());
                    intent.setFlags(268435456);
                    AppInfo2 appInfo2 = new AppInfo2(label, icon, packageName, user, intent, launcherActivityInfo.getComponentName());
                    ComponentName componentName = launcherActivityInfo.getComponentName();
                    // Apps whose package is in selectedItems start out selected, so earlier
                    // choices survive a rebuild.
                    if (activity.selectedItems.contains(packageName)) {
                        appInfo2.isSelected = true;
                    }
                    ArrayList arrayList = activity.filteredItems;
                    if (arrayList != null) {
                        arrayList.add(appInfo2);
                    } else {
                        // If filteredItems is null, the task stops without sorting or filling the
                        // caches.
                        return null;
                    }
                }
            } else {
                PackageManager packageManager = activity.getPackageManager();
                Intent mainIntent = new Intent("android.intent.action.MAIN");
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(mainIntent, 0);
                for (int i = 0; i < queryIntentActivities.size(); i++) {
                    ResolveInfo resolveInfo = queryIntentActivities.get(i);
                    // Entries without activityInfo are skipped.
                    if (resolveInfo.activityInfo != null) {
                        ComponentName activityComponent = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                        // This branch passes a null user, unlike the LauncherApps branch.
                        AppInfo2 resolvedApp = new AppInfo2(resolveInfo.loadLabel(packageManager).toString(), app.launcher.apps.BitmapUtils.drawToBitmap(resolveInfo.loadIcon(packageManager), activity), resolveInfo.activityInfo.packageName, null, new Intent().setComponent(activityComponent).setFlags(268435456), activityComponent);
                        if (activity.selectedItems.contains(resolveInfo.activityInfo.packageName)) {
                            resolvedApp.isSelected = true;
                        }
                        activity.filteredItems.add(resolvedApp);
                    }
                }
            }
            // The list is sorted before it is copied, so both caches receive the sorted order.
            Collections.sort(activity.filteredItems, new OrderComparator(5));
            ArrayList allApps = AppInfo2.sAllApps;
            // Both shared caches are filled while holding the sAllApps lock, and each only when it
            // is empty, so a later run adds no duplicates; a null apps cache stays null.
            synchronized (allApps) {
                if (allApps.size() == 0) {
                    allApps.addAll(new ArrayList(activity.filteredItems));
                }
                ArrayList cachedApps = SelectAppsActivity.apps;
                if (cachedApps != null && cachedApps.size() == 0) {
                    SelectAppsActivity.apps.addAll(activity.filteredItems);
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                Void result = (Void) obj;
                ((MineThemeView) this.host).hideProgressDialog();
                super.onPostExecute(result);
                return;
        }
        Void result = (Void) obj;
        super.onPostExecute(result);
        SelectAppsActivity activity = (SelectAppsActivity) ((WeakReference) this.host).get();
        // A finishing or collected activity is not refreshed.
        if (activity != null && !activity.isFinishing()) {
            activity.refreshList();
        }
    }
}
