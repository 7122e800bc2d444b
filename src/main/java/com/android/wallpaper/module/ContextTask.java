package com.android.wallpaper.module;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.UserHandle;

/**
 * Forwards LauncherApps package events to a callback: of every package when filter is null, else
 * of the package that filter names or that has a service for the action that filter names.
 */
public final class ContextTask extends LauncherApps.Callback {
    public final Context context;
    public final String packageName;
    public final PopupDismissCallback callback;

    public ContextTask(Context context, String packageName, PopupDismissCallback callback) {
        this.context = context;
        this.packageName = packageName;
        this.callback = callback;
    }

    private void notify(String pkg) {
        if (packageName == null || packageName.equals(pkg)
                || !context.getPackageManager().queryIntentServices(
                        new android.content.Intent(packageName).setPackage(pkg), 0).isEmpty()) {
            callback.onPackageChanged(pkg);
        }
    }

    @Override
    public void onPackageRemoved(String pkg, UserHandle user) {
        notify(pkg);
    }

    @Override
    public void onPackageAdded(String pkg, UserHandle user) {
        notify(pkg);
    }

    @Override
    public void onPackageChanged(String pkg, UserHandle user) {
        notify(pkg);
    }

    @Override
    public void onPackagesAvailable(String[] pkgs, UserHandle user, boolean replacing) {
        for (String pkg : pkgs) {
            notify(pkg);
        }
    }

    @Override
    public void onPackagesUnavailable(String[] pkgs, UserHandle user, boolean replacing) {
        for (String pkg : pkgs) {
            notify(pkg);
        }
    }
}
