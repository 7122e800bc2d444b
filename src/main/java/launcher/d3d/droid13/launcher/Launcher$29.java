/*
 * Runnable that finishes a widget drop. A successful drop hides the widgets view and returns to
 * the workspace with the completion runnable, while a failed one just leaves spring-loaded drag
 * mode.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Launcher$29 implements Runnable {
    final Launcher launcher;
    final Runnable onCompleteRunnable;
    final boolean successfulDrop;

    public Launcher$29(Launcher launcher, boolean z, Runnable runnable) {
        this.launcher = launcher;
        this.successfulDrop = z;
        this.onCompleteRunnable = runnable;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        if (this.successfulDrop) {
            // 8 is View.GONE.
            launcher.mWidgetsView.setVisibility(8);
            launcher.showWorkspace(this.onCompleteRunnable, true);
        } else {
            launcher.exitSpringLoadedDragMode();
        }
        // Runs on both paths, after the launcher has changed state.
        Launcher.onWidgetDropCompleted(launcher);
    }
}
