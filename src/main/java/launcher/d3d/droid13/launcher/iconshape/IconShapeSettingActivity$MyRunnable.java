/*
 * Background job that reloads the icons of the activity's preview apps after the shape changes. It
 * clears the shared icon cache and reinitializes the icon shadow. For each preview app it then
 * refills the cache entry from that package's first launcher activity for the current user, and
 * posts an IconPreviewUpdater to the UI thread with the index and the app. The activity sets the
 * stop flag on the old job before posting a new one, so a superseded job returns early.
 */
package launcher.d3d.droid13.launcher.iconshape;

import java.util.List;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.compat.LauncherActivityInfoCompat;
import launcher.d3d.droid13.launcher.compat.LauncherAppsCompat;
import launcher.d3d.droid13.launcher.icon.AdaptiveIconUtil;

final class IconShapeSettingActivity$MyRunnable implements Runnable {
    /**
     * Set to true by the activity's invalidateIcon when a newer job replaces this one.
     */
    boolean stop;
    final IconShapeSettingActivity owner;

    public IconShapeSettingActivity$MyRunnable(IconShapeSettingActivity t) {
        this.owner = t;
        this.stop = false;
    }

    @Override
    public void run() {
        owner.iconCache.clear();
        AdaptiveIconUtil.initIconShadow();

        if (owner.iconInfos.size() > 0) {
            for (int i = 0; i < owner.iconInfos.size(); ++i) {
                if (stop) {
                    return;
                }

                AppInfo applicationInfo = (AppInfo) owner.iconInfos.get(i);
                List<LauncherActivityInfoCompat> list = LauncherAppsCompat.getInstance(LauncherApplication.getContext()).getActivityList(applicationInfo.componentName.getPackageName(), android.os.Process.myUserHandle());
                // A package with no launchable activity for this user gets no cache refresh, but
                // its preview is still posted.
                if (list.size() > 0) {
                    list.get(0).getComponentName().toShortString();
                    owner.iconCache.getTitleAndIcon(applicationInfo, list.get(0), false);
                }

                // Checked again after the slow cache load, so a superseded job never posts a stale
                // icon to the UI.
                if (stop) {
                    return;
                }
                owner.runOnUiThread(new IconPreviewUpdater(this, i, applicationInfo));
            }
        }
    }
}
