/*
 * Runs one of four deferred tasks picked by kind: kind 0 reports a page change to the effect
 * helper with the workspace child count and home page index, kind 1 runs the icon cache's deferred
 * update, kind 2 runs the launcher's deferred task, and any other kind commits a SharedPreferences
 * editor synchronously, ignoring any exception.
 */
package launcher.d3d.droid13.launcher;

import android.content.SharedPreferences;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Launcher launcher = (Launcher) ((Launcher$10) obj).target;
                launcher.effectManagerHelper.onPageChange(launcher.mWorkspace.getChildCount(), 0, launcher.mWorkspace.getHomePageScreenIndex());
                return;
            case 1:
                IconCache.runDeferredUpdate((IconCache) obj);
                return;
            case 2:
                Launcher.runDeferredTask((Launcher) obj);
                return;
            default:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) obj;
                try {
                    editor.commit();
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
