package launcher.d3d.droid13.launcher.theme;

import app.launcher.apps.StringCallback;

/**
 * Refreshes the MineThemeTabView adapter. callback must be a MineThemeTabView$2.
 */
public final class MineThemeTabRunnable implements Runnable {
    public final int type;
    public final StringCallback callback;

    public MineThemeTabRunnable(StringCallback stringCallback, int n) {
        this.type = n;
        this.callback = stringCallback;
    }

    @Override
    public final void run() {
        // Every type performs the same refresh.
        switch (this.type) {
            case 0: {
                MineThemeTabView.refreshAdapter(((MineThemeTabView$2) this.callback).this$0);
                return;
            }
            default: {
                MineThemeTabView.refreshAdapter(((MineThemeTabView$2) this.callback).this$0);
                return;
            }
        }
    }
}
