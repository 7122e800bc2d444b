package launcher.d3d.droid13.launcher.allapps;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.util.ComponentKeyMapper;

/** Shows the recently opened apps as the first row of the vertical drawer. */
public final class PredictedAppsUpdater implements Runnable {
    private final AllAppsContainerView mAppsView;
    private final ArrayList<ComponentKeyMapper> mApps;

    public PredictedAppsUpdater(AllAppsContainerView appsView, ArrayList<ComponentKeyMapper> apps) {
        mAppsView = appsView;
        mApps = apps;
    }

    @Override
    public void run() {
        mAppsView.mApps.setPredictedApps(mApps);
    }
}
