/*
 * Overview button listener with two modes. Mode 0 opens the wallpaper picker, and any other mode
 * presses the launcher's effect button.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Launcher$12 extends OverviewButtonClickListener {
    final Launcher launcher;
    public final int mode;

    public Launcher$12(int mode, Launcher launcher) {
        // Mode 1 passes 0 to the superclass and any other mode passes 3. Mode 0 therefore pairs 3
        // with the wallpaper action.
        super(mode == 1 ? 0 : 3);
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void handleViewClick(View view) {
        switch (this.mode) {
            case 0:
                this.launcher.onClickWallpaperPicker(view);
                return;
            default:
                Launcher launcher = this.launcher;
                launcher.onClickEffectButton(Launcher.getEffectButton(launcher));
                return;
        }
    }
}
