/*
 * Launcher callbacks for three events. When app classification succeeds, the map goes to
 * buildClassifyFolder. When the common-app ranking view hides, the Pie and Note variants start a
 * StoreTabHolder job on the background executor. When Home is pressed, the launcher checks whether
 * it is the default home, which may lead to a home reset.
 */
package launcher.d3d.droid13.launcher;

import com.liblauncher.launcherguide.HomeReset;

import java.util.HashMap;

import launcher.d3d.droid13.launcher.appclassify.FolderAsyncTask;
import launcher.d3d.droid13.launcher.keydownmanager.KeyDownManager;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.welcomeguide.CommonAppRankView;
import app.launcher.apps.BackgroundExecutor;

final class Launcher$11 implements CommonAppRankView.OnHideListener, FolderAsyncTask.OnClassifySuccessListener, KeyDownManager.OnKeyDownListener {
    final Launcher launcher;

    public Launcher$11(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void classifySuccess(HashMap hashMap) {
        // A null result is ignored, so a failed classification builds no folders.
        if (hashMap != null) {
            this.launcher.buildClassifyFolder(hashMap);
        }
    }

    @Override
    public void isHide() {
        // Every other variant does nothing when the ranking view hides.
        if (!Utilities.IS_PIE_LAUNCHER && !Utilities.IS_NOTE_LAUNCHER) {
            return;
        }
        BackgroundExecutor.execute(new StoreTabHolder(2, this.launcher));
    }

    @Override
    public void onHomeDown() {
        // The force flag is set before the check so that isDefaultLauncher runs with it on. It is
        // cleared at the end whichever branch ran.
        SettingsActivity.sForceCheckIsDefaultLauncher = true;
        Launcher launcher = this.launcher;
        // The check is skipped while paused or once the launcher is known to be the default. A
        // positive result is cached in mIsDefaultLauncher, so the check is not repeated.
        if (!launcher.mPaused && !launcher.mIsDefaultLauncher) {
            if (!SettingsActivity.isDefaultLauncher(launcher)) {
                HomeReset.resetDefaultHome(this.launcher);
            } else {
                this.launcher.mIsDefaultLauncher = true;
            }
        }
        SettingsActivity.sForceCheckIsDefaultLauncher = false;
    }
}
