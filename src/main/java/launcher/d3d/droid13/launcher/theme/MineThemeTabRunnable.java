/*
 * Holds a MineThemeTabView and an int kept as type; run() passes the view to the static
 * MineThemeTabView.refreshAdapter.
 */
package launcher.d3d.droid13.launcher.theme;

/**
 * Refreshes the MineThemeTabView adapter.
 */
public final class MineThemeTabRunnable implements Runnable {
    public final int type;
    public final MineThemeTabView view;

    public MineThemeTabRunnable(MineThemeTabView view, int n) {
        this.type = n;
        this.view = view;
    }

    @Override
    public final void run() {
        MineThemeTabView.refreshAdapter(this.view);
    }
}
