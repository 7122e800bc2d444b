/*
 * Wraps one ResolveInfo from the package manager together with a user handle, and reads the
 * component name, label, icon and application info from it on every call; label and icon are
 * loaded through the stored PackageManager each time, not cached.
 */
package launcher.d3d.droid13.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/** A launchable activity of an installed app, as the package manager resolves it. */
public final class LauncherActivityInfoCompat {
    private final PackageManager mPm;
    private final ResolveInfo mResolveInfo;
    private final UserHandle mUser;

    /**
     * Package-private: LauncherAppsCompat builds these and passes in the same PackageManager it
     * queried with.
     */
    LauncherActivityInfoCompat(PackageManager pm, ResolveInfo info, UserHandle user) {
        mPm = pm;
        mResolveInfo = info;
        mUser = user;
    }

    public ComponentName getComponentName() {
        ActivityInfo ai = mResolveInfo.activityInfo;
        return new ComponentName(ai.packageName, ai.name);
    }

    public UserHandle getUser() {
        return mUser;
    }

    public CharSequence getLabel() {
        CharSequence label = mResolveInfo.loadLabel(mPm);
        // When no label loads, the activity's class name stands in, so the result is never null
        // here.
        return label == null ? mResolveInfo.activityInfo.name : label;
    }

    public Drawable getIcon() {
        return mResolveInfo.loadIcon(mPm);
    }

    public ApplicationInfo getApplicationInfo() {
        return mResolveInfo.activityInfo.applicationInfo;
    }
}
