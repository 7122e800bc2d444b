package launcher.d3d.droid13.launcher.iconshape;

import launcher.d3d.droid13.launcher.AppInfo;

/** Shows an app's icon, redrawn with the chosen shape, in its preview slot of the settings screen. */
final class IconPreviewUpdater implements Runnable {
    private final IconShapeSettingActivity$MyRunnable job;
    private final int index;
    private final AppInfo appInfo;

    IconPreviewUpdater(IconShapeSettingActivity$MyRunnable job, int index, AppInfo appInfo) {
        this.job = job;
        this.index = index;
        this.appInfo = appInfo;
    }

    @Override
    public void run() {
        // A newer job replaced this one while the icon loaded: its own update follows.
        if (job.stop) {
            return;
        }
        job.owner.icons.get(index).applyFromApplicationInfo(appInfo);
    }
}
