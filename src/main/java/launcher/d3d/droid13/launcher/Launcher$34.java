/*
 * Runnable that scrolls the launcher's workspace to a stored page index and then schedules a
 * supplied bounce animation; it does nothing when the workspace is null.
 */
package launcher.d3d.droid13.launcher;

final class Launcher$34 implements Runnable {
    final Launcher owner;
    final int newScreenIndex;
    final Runnable startBounceAnimRunnable;

    public Launcher$34(Launcher launcher, int i, Runnable runnable) {
        this.owner = launcher;
        this.newScreenIndex = i;
        this.startBounceAnimRunnable = runnable;
    }

    @Override
    public final void run() {
        Launcher launcher = this.owner;
        PagedView pagedView = launcher.mWorkspace;
        if (pagedView != null) {
            pagedView.snapToPage(this.newScreenIndex);
            // The bounce is posted on the workspace, so it runs on its UI thread half a second
            // after the snap begins.
            launcher.mWorkspace.postDelayed(this.startBounceAnimRunnable, 500L);
        }
    }
}
