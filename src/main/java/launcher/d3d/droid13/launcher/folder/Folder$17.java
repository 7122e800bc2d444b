/*
 * Runnable with four jobs chosen by branch. Branch 0 leaves spring-loaded drag mode on a Folder's
 * launcher after a delay of 500. Branch 1 resets a Folder2 launcher's elapsed container time.
 * Branch 2 runs a PreviewBackground's delayed update. Any other value refreshes a
 * SimpleAllAppsView. The owner is cast separately in each branch, so an owner that does not match
 * its branch throws ClassCastException.
 */
package launcher.d3d.droid13.launcher.folder;

import launcher.d3d.droid13.launcher.PagedView;

final class Folder$17 implements Runnable {
    public final int branch;
    final Object owner;

    public Folder$17(Object folder, int i) {
        this.branch = i;
        this.owner = folder;
    }

    public final void exitSpringLoaded() {
        ((Folder) owner).mLauncher.exitSpringLoadedDragModeDelayed(500, null, true);
    }

    public final void resetElapsedMillis() {
        ((Folder2) owner).mLauncher.getUserEventDispatcher().resetElapsedContainerMillis();
    }

    public final void runPreviewBackground() {
        PreviewBackground.performDelayedUpdate((PreviewBackground) owner);
    }

    public final void refreshAllApps() {
        int i = SimpleAllAppsView.sPageSize;
        PagedView simpleAllAppsView = (SimpleAllAppsView) owner;
        simpleAllAppsView.setDataIsReady();
        simpleAllAppsView.invalidatePageData();
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                exitSpringLoaded();
                return;
            case 1:
                resetElapsedMillis();
                return;
            case 2:
                runPreviewBackground();
                return;
            default:
                refreshAllApps();
                return;
        }
    }
}
