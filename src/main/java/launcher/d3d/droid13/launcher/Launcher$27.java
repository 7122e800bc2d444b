/*
 * Runnable run after the launcher enters edit mode. It can give the focus button touch focus and,
 * unless the request came from a widget, shows the premium dialog tagged edit_mode.
 */
package launcher.d3d.droid13.launcher;

import launcher.d3d.droid13.launcher.util.AppUtil;

final class Launcher$27 implements Runnable {
    final boolean fromWidget;
    final Launcher launcher;
    final boolean requestButtonFocus;

    public Launcher$27(Launcher launcher, boolean z, boolean z2) {
        this.launcher = launcher;
        this.requestButtonFocus = z;
        this.fromWidget = z2;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        if (this.requestButtonFocus) {
            Launcher.getFocusButton(launcher).requestFocusFromTouch();
        }
        // Widget-initiated edits skip the premium dialog.
        if (!this.fromWidget) {
            AppUtil.showPremiumDialog(launcher, "edit_mode");
        }
    }
}
