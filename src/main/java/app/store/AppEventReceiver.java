/*
 * Dispatches broadcasts to one of several unrelated owners, chosen by the type given at
 * construction: the installed-theme list (0), the theme tab (1), the wallpaper tab (2), a
 * theme-mode monitor (3), a battery widget (4), a digital clock widget (5), an ad dialog (6), and
 * the kid-zone service or activity for any other type. The owner is held as a plain Object and
 * cast in each case, so type and target must agree or onReceive throws ClassCastException. Type 0
 * carries the heaviest flow. It uninstalls a theme, switches to a fallback theme and wallpaper
 * when the removed theme was applied, and deletes downloaded theme files.
 */
package app.store;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import app.dialog2.AdDialog;
import app.gesture.LauncherUtils;
import app.preview.WallpaperItem;
import app.model.ThemeItem;
import app.theme.support.StringMathUtils;
import app.util.ScreenUtils;
import util.TimeUtils;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.weather.widget.BatteryClockWeather4x2;
import com.weather.widget.LiuDigtalClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import launcher.droid13.kidzone.KidZoneActivity;
import launcher.droid13.kidzone.KidZoneService;

public final class AppEventReceiver extends BroadcastReceiver {
    /**
     * The object this receiver acts on; its class depends on type, for example a MineThemeView for
     * 0, or a KidZoneService when the default case gets an activity-change broadcast.
     */
    public final Object target;

    /**
     * Selects the branch in onReceive; values 0 to 6 have their own cases and any other value
     * falls through to the kid-zone handling.
     */
    public final int type;

    public AppEventReceiver(Object t,int type) {
        this.type = type;
        this.target = t;
    }

    /**
     * Tests whether file lies under base after both are made canonical, so ".." segments and
     * symbolic links are resolved before the prefix check.
     */
    private static boolean isInsideFolder(String base, File file) {
        try {
            String basePath = new File(base == null ? "" : base).getCanonicalPath();
            // A trailing separator keeps sibling folders apart: base "/data/themes" becomes
            // "/data/themes/", so "/data/themes2/x" does not match.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so the caller skips deleting.
            return false;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                String action = intent.getAction();
                MineThemeView mineThemeView = (MineThemeView) this.target;
                if (TextUtils.equals(action, "uninstall_theme")) {
                    // Index into themeList of the theme being removed; it defaults to 0 when the
                    // extra is absent and is used only when the package is not installed.
                    int intExtra = intent.getIntExtra("uninstall_position", 0);
                    String str = "";
                    String stringExtra = intent.getStringExtra("uninstall_pkg");
                    String themeName = intent.getStringExtra("uninstall_name");
                    ArrayList arrayList = mineThemeView.themeList;
                    // Themes are switched only when the removed theme is the applied one; the
                    // entry at index 1 is the fallback, so the list needs at least two entries
                    // (size 2 gives 2 - 1 >= 1).
                    if (TextUtils.equals(mineThemeView.appliedPackage, stringExtra)) {
                        if (arrayList.size() - 1 >= 1) {
                            ThemeItem themeItem = (ThemeItem) arrayList.get(1);
                            // A fallback that is already applied needs no switch and no dialog.
                            if (!themeItem.applied) {
                                ProgressDialog progressDialog = new ProgressDialog(mineThemeView.context);
                                mineThemeView.progressDialog = progressDialog;
                                progressDialog.setMessage(mineThemeView.context.getString(2132017295));
                                mineThemeView.progressDialog.show();
                                if (themeItem.isInstalled) {
                                    ((ThemeItem) arrayList.get(mineThemeView.packageIndexMap.get(mineThemeView.appliedPackage) != null ? mineThemeView.packageIndexMap.get(mineThemeView.appliedPackage).intValue() : 1)).applied = false;
                                    mineThemeView.appliedPackage = themeItem.packageName;
                                    themeItem.applied = true;
                                    String fileName = themeItem.name;
                                    // The apply broadcast is limited to this app's own package by
                                    // setPackage, and it goes out before the wallpaper is loaded.
                                    Intent applyIntent = new Intent(mineThemeView.context.getPackageName() + ".ACTION_APPLY_THEME");
                                    applyIntent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
                                    applyIntent.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
                                    applyIntent.putExtra("EXTRA_THEME_NAME", themeItem.name);
                                    applyIntent.setPackage(mineThemeView.context.getPackageName());
                                    mineThemeView.context.sendBroadcast(applyIntent);
                                    // The theme folder is named after the theme, e.g. "Blue Sky".
                                    String replace = themeItem.name.trim();
                                    String wallpaperPath = StringMathUtils.appendThreeStrings(new StringBuilder(), LauncherUtils.defaultLauncher, replace, "/wallpaper.jpg");
                                    if (LauncherUtils.fileExists(wallpaperPath)) {
                                        // AppLoadTask sets the wallpaper on a pool thread and
                                        // hides the progress dialog in onPostExecute, so the
                                        // dialog stays up until then.
                                        new AppLoadTask(mineThemeView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{wallpaperPath});
                                    } else {
                                        // Falls back to <external
                                        // storage>/.ThemePlay/Blue Sky/wallpaper.jpg. Any failure
                                        // here hides the dialog, so it is not left on screen.
                                        try {
                                            String path = Environment.getExternalStorageDirectory().getPath();
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("/.ThemePlay/");
                                            builder.append(replace);
                                            builder.append("/wallpaper.jpg");
                                            String relativePath = builder.toString();
                                            String externalPath = path + relativePath;
                                            if (LauncherUtils.fileExists(externalPath)) {
                                                new AppLoadTask(mineThemeView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{externalPath});
                                            } else {
                                                mineThemeView.hideProgressDialog();
                                            }
                                        } catch (Exception e) {
                                            mineThemeView.hideProgressDialog();
                                        }
                                    }
                                } else {
                                    // A fallback that is not installed is applied by
                                    // ThemeApplyRunnable after a 100 ms delay.
                                    mineThemeView.postDelayed(new ThemeApplyRunnable(mineThemeView), 100);
                                }
                            }
                        }
                    }
                    // installed is cleared only when the package lookup throws, and that choice
                    // decides between a system uninstall and deleting files.
                    boolean installed = true;
                    try {
                        // getPackageInfo throws when no such package is installed; the catch block
                        // then treats the theme as a downloaded one.
                        mineThemeView.context.getPackageManager().getPackageInfo(stringExtra, 1);
                    } catch (Exception e) {
                        // The theme is not an installed package: delete its downloaded files instead
                        installed = false;
                        // The item is taken from the list by the position in the intent, not by
                        // package, so that position must match the list the sender saw.
                        String themePkg = ((ThemeItem) arrayList.get(intExtra)).packageName;
                        // Package names in this fixed set of built-in themes are never deleted,
                        // and neither is any name of 19 characters or fewer.
                        if (!TextUtils.equals("com.oro.launcher.Native", themePkg) && !TextUtils.equals("com.oro.launcher.o", themePkg) && !TextUtils.equals("com.oro.launcher.o.round", themePkg) && !TextUtils.equals("com.oro.launcher.o.teardrop", themePkg) && !TextUtils.equals("com.oro.launcher.o.s8", themePkg) && !TextUtils.equals("com.oro.launcher.o.s8_no_unity", themePkg) && !TextUtils.equals("com.oro.launcher.o.ios", themePkg) && !TextUtils.equals("com.oro.launcher.o.square", themePkg) && !TextUtils.equals("com.oro.launcher.color_theme", themePkg) && themePkg.length() > 19) {
                            // With themePath "/t/" and name "Blue Sky", the folder is "/t/Blue
                            // Sky" and, with spaces written as %20, the archive is
                            // "/t/Blue%20Sky.zip".
                            File file = new File(StringMathUtils.appendTwoStrings(new StringBuilder(), ((ThemeItem) arrayList.get(intExtra)).themePath, themeName));
                            StringBuilder zipPath = new StringBuilder();
                            zipPath.append(((ThemeItem) arrayList.get(intExtra)).themePath);
                            zipPath.append(themeName.replace(" ", "%20"));
                            zipPath.append(".zip");
                            File zipFile = new File(zipPath.toString());
                            String themeBase = ((ThemeItem) arrayList.get(intExtra)).themePath;
                            // Deletion requires the folder to exist and both paths to resolve
                            // inside themePath, so a name that climbs out with ".." deletes
                            // nothing.
                            if (file.exists() && isInsideFolder(themeBase, file) && isInsideFolder(themeBase, zipFile)) {
                                String folderPath = file.getPath();
                                LauncherUtils.deleteFolderTree(folderPath);
                                LauncherUtils.deleteFile(zipFile.getPath());
                                // The list is refreshed before the uninstalled-theme broadcast,
                                // which the theme tab (type 1) reloads on.
                                mineThemeView.update();
                                Intent uninstalledIntent = new Intent();
                                uninstalledIntent.setAction("com.welrovan.themeaction_uninstalled_theme");
                                uninstalledIntent.setPackage(mineThemeView.context.getPackageName());
                                mineThemeView.context.sendBroadcast(uninstalledIntent);
                            }
                        }
                    }
                    if (installed) {
                        // An installed theme package is handed to the system uninstall through
                        // ScreenUtils instead of having files deleted.
                        ScreenUtils.uninstallPackage(mineThemeView.context, stringExtra);
                    }
                }
                // A position equal to the one already applied, or a missing adapter, changes
                // nothing. A selectedPosition of -1 means no item is marked applied.
                if (TextUtils.equals(action, mineThemeView.context.getPackageName() + ".ACTION_APPLY_THEME")) {
                    // This action is scoped to this app's package name, the same action the
                    // uninstall branch broadcasts.
                    ThemeItem themeData = (ThemeItem) intent.getSerializableExtra("theme_data");
                    int newPosition = intent.getIntExtra("position", 0);
                    ThemeListAdapter themeListAdapter = mineThemeView.adapter;
                    if (themeListAdapter != null && newPosition != themeListAdapter.selectedPosition) {
                        if (themeData != null && newPosition < themeListAdapter.items.size()) {
                            // The serialized theme replaces the list entry only when it is present
                            // and the position is in range.
                            themeListAdapter.items.set(newPosition, themeData);
                        }
                        if (themeListAdapter.selectedPosition != -1) {
                            // Clears the applied flag on the adapter's current selectedItem before
                            // the new position is marked.
                            themeListAdapter.selectedItem.applied = false;
                        }
                        if (newPosition < themeListAdapter.items.size()) {
                            themeListAdapter.items.get(newPosition).applied = true;
                        }
                        themeListAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                String tabAction = intent.getAction();
                int tab = NewThemeTabActivity.sCurrentTab;
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) this.target;
                // The download-label action and the uninstalled-theme action do the same work:
                // reload themes, refresh views and redraw the adapter. Any other action is
                // ignored, and a null adapter skips only the redraw.
                if (!TextUtils.equals(tabAction, ".action_theme_download_label")) {
                    if (TextUtils.equals(tabAction, "com.welrovan.themeaction_uninstalled_theme")) {
                        newThemeTabActivity.loadThemes();
                        newThemeTabActivity.refreshViews();
                        BaseAdapter baseAdapter = newThemeTabActivity.adapter;
                        if (baseAdapter != null) {
                            baseAdapter.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                newThemeTabActivity.loadThemes();
                newThemeTabActivity.refreshViews();
                BaseAdapter themeAdapter = newThemeTabActivity.adapter;
                if (themeAdapter != null) {
                    themeAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                if (TextUtils.equals(intent.getAction(), "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    WallpaperTabActivity wallpaperTabActivity = (WallpaperTabActivity) this.target;
                    // isRefreshing is true only while wallpaperView.update runs on this thread.
                    wallpaperTabActivity.isRefreshing = true;
                    wallpaperTabActivity.wallpaperView.update();
                    wallpaperTabActivity.isRefreshing = false;
                    return;
                }
                return;
            case 3:
                com.android.wallpaper.module.NetworkMonitor modeController = (com.android.wallpaper.module.NetworkMonitor) this.target;
                // Each listener whose activity holds a different themeMode gets the new mode and a
                // picker refresh; activities already on that mode are not refreshed again.
                int mode = modeController.getThemeMode();
                int index = 0;
                while (true) {
                    ArrayList listeners = modeController.listeners;
                    if (index < listeners.size()) {
                        CustomizationPickerActivity customizationPickerActivity = ((WallpaperItem) listeners.get(index)).activity;
                        if (mode != customizationPickerActivity.themeMode) {
                            customizationPickerActivity.themeMode = mode;
                            customizationPickerActivity.pickerController.refresh(true);
                        }
                        index++;
                    } else {
                        return;
                    }
                }
            case 4:
                if (TextUtils.equals(intent.getAction(), "android.intent.action.BATTERY_CHANGED")) {
                    // A missing level reads as 100 and a missing status as 2, which counts as
                    // charging.
                    int level = intent.getIntExtra("level", 100);
                    boolean charging = intent.getIntExtra("status", 2) == 2;
                    ((BatteryClockWeather4x2) this.target).updateBattery(level, charging);
                    return;
                }
                return;
            case 5:
                LiuDigtalClock liuDigtalClock = (LiuDigtalClock) this.target;
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                String clockAction = intent.getAction();
                // The weather check runs only on USER_PRESENT with an available active network;
                // any other broadcast to this receiver does nothing.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && "android.intent.action.USER_PRESENT".equals(clockAction)) {
                    long now = TimeUtils.now();
                    long lastUpdate = 0;
                    try {
                        lastUpdate = LiuDigtalClock.getPrefs(liuDigtalClock).getLong("time_stamp", 0);
                    } catch (Exception e) {
                        // A time_stamp that cannot be read as a long is removed, leaving
                        // lastUpdate at 0 so no refresh happens this time.
                        LiuDigtalClock.getPrefs(liuDigtalClock).edit().remove("time_stamp").commit();
                    }
                    // Refresh the weather when the last update is more than four hours old
                    if (lastUpdate != 0 && (now - lastUpdate) > 4 * 3600000L) {
                        // Reached only with a stored stamp, since 0 is excluded; a stamp 5 hours
                        // old gives 18,000,000 ms, above the 14,400,000 ms limit.
                        LiuDigtalClock.automaticUpdateWeather(context, liuDigtalClock);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // Any exception from dismiss is swallowed, so the receiver does not fail on it.
                try {
                    ((AdDialog) this.target).dismiss();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                String kidAction = intent.getAction();
                // Activity-change broadcasts record the foreground package on the service; every
                // other action marks the kid-zone activity for refresh through a static flag.
                if (TextUtils.equals("launcher.d3d.droid13.launcher.ACTION_RECEIVE_ACTIVITY_CHANGE", kidAction)) {
                    BaseBundle extras = intent.getExtras();
                    // Missing extras or a missing component leave foregroundPackage unchanged.
                    if (extras != null) {
                        ComponentName componentName = (ComponentName) extras.get("extra_component_name");
                        if (componentName != null) {
                            KidZoneService kidZoneService = (KidZoneService) this.target;
                            kidZoneService.foregroundPackage = componentName.getPackageName();
                            componentName.getClassName();
                            return;
                        }
                        return;
                    }
                    return;
                }
                KidZoneActivity.sNeedRefresh = true;
                return;
        }
    }
}
