/*
 * A StringCallback that, when called back, hands the screen and cell captured at construction to
 * Launcher.addSystemFolder. The result string is ignored.
 */
package launcher.d3d.droid13.launcher;

import app.launcher.apps.StringCallback;

/** After the system apps were collected: the system folder goes to the chosen cell. */
public final class AddSystemFolderRunnable implements StringCallback {
    final Launcher launcher;
    final long screenId;
    final int cellX;
    final int cellY;

    public AddSystemFolderRunnable(Launcher launcher, long screenId, int cellX, int cellY) {
        this.launcher = launcher;
        this.screenId = screenId;
        this.cellX = cellX;
        this.cellY = cellY;
    }

    @Override
    public void back(String result) {
        // runOnUiThread makes the folder call on the UI thread whatever thread back runs on.
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                launcher.addSystemFolder(screenId, cellX, cellY);
            }
        });
    }
}
