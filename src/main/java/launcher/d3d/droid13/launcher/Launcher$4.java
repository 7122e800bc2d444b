/*
 * Click handler for the desktop guide cling that dismisses it and then restores launcher state in
 * order: a discovery bounce when all-apps is hidden, a default-launcher prompt, a process kill
 * when the theme shape changed, and re-enabling the sliding menu.
 */
package launcher.d3d.droid13.launcher;

import android.os.Process;
import android.view.View;

import launcher.d3d.droid13.launcher.desktopguide.Cling;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.welcomeguide.ThemeShapeSelectView;

final class Launcher$4 implements View.OnClickListener {
    final Cling cling;
    final Launcher owner;

    public Launcher$4(Launcher launcher, Cling cling) {
        this.owner = launcher;
        this.cling = cling;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.cling.setVisibility(View.GONE);
        Launcher launcher = this.owner;
        launcher.isClingShowing = false;
        // The discovery bounce runs only when the all-apps view is INVISIBLE, not when it is GONE.
        if (launcher.mAppsView.getVisibility() == View.INVISIBLE) {
            launcher.mAllAppsController.showDiscoveryBounce();
        }
        if (!SettingsActivity.isDefaultLauncher(launcher)) {
            Launcher.promptSetDefaultLauncher(launcher, launcher);
        }
        if (ThemeShapeSelectView.isChange) {
            // Killing its own process ends the app here, so the sliding-menu line below only takes
            // effect when no shape change is pending.
            Process.killProcess(Process.myPid());
        }
        launcher.getSlidingMenu().setSlidingEnabled(true);
    }
}
