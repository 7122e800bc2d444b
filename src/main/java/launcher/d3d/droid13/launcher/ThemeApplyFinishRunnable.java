package launcher.d3d.droid13.launcher;

import android.os.Handler;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.iconshape.IconThemeApplyTips;

public final class ThemeApplyFinishRunnable implements Runnable {
    public final Launcher$50 owner;
    public final ArrayList apps;
    public final IconThemeApplyTips tips;

    public ThemeApplyFinishRunnable(Launcher$50 owner, ArrayList arrayList, IconThemeApplyTips iconThemeApplyTips) {
        this.owner = owner;
        this.apps = arrayList;
        this.tips = iconThemeApplyTips;
    }

    @Override
    public final void run() {
        Launcher$50 owner = this.owner;
        Launcher launcher = owner.owner;
        launcher.mAppsView.resetAllApps();
        // Icon refresh errors are ignored, so the delayed steps below are always scheduled.
        try {
            launcher.refreshLauncherIconByTheme();
        } catch (Exception unused) {
        }
        Handler handler = LauncherModel.sWorker;
        // Delays count from this call. Icons reload on the worker after one second, and the tips
        // step (a view, so on the main thread) and the UI-side flag clear both follow after two.
        handler.postDelayed(new ThemeUpdateRunnable(0, owner, this.apps), 1000L);
        launcher.mHandler.postDelayed(new Launcher$50$1(this.tips, 0), 2000L);
        launcher.mAppsView.postDelayed(new LauncherUiRunnable(owner, 0), 2000L);
    }
}
