/*
 * Runnable that makes one deferred Launcher call chosen by actionType, with the executor and owner
 * fields holding different types in each case. Types 0 to 2 cast owner to Launcher and pass
 * executor to first-page bind completion, to app add or update binding, or to restore-item change
 * binding. Any other type makes executor visible as a View and then runs owner as a Runnable.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;

import launcher.d3d.droid13.launcher.util.ViewOnDrawExecutor;

final class Launcher$35 implements Runnable {
    public final int actionType;
    final Object executor;
    final Object owner;

    /**
     * Fixes actionType at 3, so run takes the default branch; either argument may be null, and a
     * null one is skipped.
     */
    public Launcher$35(View view, Runnable runnable) {
        this.actionType = 3;
        this.executor = view;
        this.owner = runnable;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                ((Launcher) this.owner).finishFirstPageBind((ViewOnDrawExecutor) this.executor);
                return;
            case 1:
                ((Launcher) this.owner).bindAppsAddedOrUpdated((ArrayList) this.executor);
                return;
            case 2:
                ((Launcher) this.owner).bindRestoreItemsChange((HashSet) this.executor);
                return;
            default:
                View view = (View) this.executor;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                Runnable runnable = (Runnable) this.owner;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
        }
    }

    public Launcher$35(Launcher launcher, Object object, int i) {
        this.actionType = i;
        this.owner = launcher;
        this.executor = object;
    }
}
