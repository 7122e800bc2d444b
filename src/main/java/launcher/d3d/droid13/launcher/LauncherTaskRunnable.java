/*
 * Picks out the system apps, including updated ones, from the model's list of all apps and hands
 * them to the launcher for the system folder. Only mode 0 does anything.
 */
package launcher.d3d.droid13.launcher;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/** Mode 0 (in the background): collects the system apps for the system folder. */
public final class LauncherTaskRunnable implements Runnable {
    public final int mode;
    final Launcher launcher;

    public LauncherTaskRunnable(int mode, Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Any other mode returns at once without doing anything.
        if (mode != 0) {
            return;
        }
        PackageManager pm = launcher.getPackageManager();
        ArrayList<AppInfo> apps;
        LauncherModel model = Launcher.accessModel(launcher);
        // Copies the list under the model's lock, so the slow package lookups below run without
        // holding that lock.
        synchronized (model.mBgAllAppsList) {
            apps = new ArrayList<>(model.mBgAllAppsList.data);
        }
        ArrayList<AppInfo> systemApps = new ArrayList<>();
        for (AppInfo app : apps) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(app.componentName.getPackageName(), 0);
                // Counts both built-in apps and system apps that were later updated.
                if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                    systemApps.add(app);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // Called on whatever thread runs this task, with the list in the order of the model's
        // data.
        launcher.setSystemFolderApps(systemApps);
    }
}
