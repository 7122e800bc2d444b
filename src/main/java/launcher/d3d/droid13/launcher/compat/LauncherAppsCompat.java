/*
 * Queries the PackageManager for activities that match a MAIN intent with the LAUNCHER category,
 * and wraps each ResolveInfo in a LauncherActivityInfoCompat. The given user handle is passed
 * unchanged to each wrapper.
 */
package launcher.d3d.droid13.launcher.compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.List;

/** Lists the launchable activities of the installed apps. */
public final class LauncherAppsCompat {
    private final PackageManager mPm;

    private LauncherAppsCompat(Context context) {
        mPm = context.getPackageManager();
    }

    public static LauncherAppsCompat getInstance(Context context) {
        // Each call builds a new wrapper, which holds only the PackageManager, so instances share
        // no state.
        return new LauncherAppsCompat(context);
    }

    /** The launchable activities of one package, or of every package when packageName is null. */
    public List<LauncherActivityInfoCompat> getActivityList(String packageName, UserHandle user) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        // Flags of 0 add no extra matching; an empty match gives an empty list.
        List<ResolveInfo> infos = mPm.queryIntentActivities(intent, 0);
        ArrayList<LauncherActivityInfoCompat> list = new ArrayList<>(infos.size());
        for (ResolveInfo info : infos) {
            list.add(new LauncherActivityInfoCompat(mPm, info, user));
        }
        return list;
    }

    public LauncherActivityInfoCompat resolveActivity(Intent intent, UserHandle user) {
        // Null when nothing resolves or the match has no activity, so callers must check for null.
        ResolveInfo info = mPm.resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? null : new LauncherActivityInfoCompat(mPm, info, user);
    }

    public boolean isActivityEnabledForProfile(android.content.ComponentName component, UserHandle user) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component);
        // True when the component still resolves as a launcher MAIN entry.
        return mPm.resolveActivity(intent, 0) != null;
    }
}
