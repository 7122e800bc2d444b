/*
 * Turns a double tap on the workspace into gesture action 7 for the launcher. This happens only
 * when the workspace allows double taps and the static double-tap switch is on; otherwise the tap
 * is just passed to the default handling.
 */
package launcher.d3d.droid13.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

import launcher.d3d.droid13.launcher.gesture.GestureActionUtil;

final class Workspace$1 extends GestureDetector.SimpleOnGestureListener {
    final Workspace workspace;

    public Workspace$1(Workspace workspace) {
        super();
        this.workspace = workspace;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        Workspace workspace = this.workspace;
        if (Workspace.isDoubleTapAllowed(workspace) && Workspace.mDoubleTapGestureOn) {
            GestureActionUtil.startGestureAction(7, workspace.mLauncher);
        }
        return super.onDoubleTap(ev);
    }
}
