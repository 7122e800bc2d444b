/*
 * Runnable that replays an extra-empty-screen removal with the captured animate flag, completion
 * runnable and strip flag, passing 0 as the third argument.
 */
package launcher.d3d.droid13.launcher;

final class Workspace$8 implements Runnable {
    final Workspace workspace;
    final boolean animate;
    final Runnable onComplete;
    final boolean stripEmptyScreens;
	public Workspace$8(Workspace workspace, boolean animate, Runnable onComplete, boolean stripEmptyScreens) {
		 this.workspace = workspace;
		 this.animate = animate;
		 this.onComplete = onComplete;
		 this.stripEmptyScreens = stripEmptyScreens;
    }
    @Override
    public void run() {
        boolean stripEmptyScreens = this.stripEmptyScreens;
        workspace.removeExtraEmptyScreenDelayed(animate, onComplete, 0, stripEmptyScreens);
    }
}
