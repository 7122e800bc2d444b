/*
 * Overview button listener, built with code 4, that hands each clicked view to the launcher's
 * settings handler.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Launcher$14 extends OverviewButtonClickListener {
    final Launcher launcher;

    public Launcher$14(Launcher launcher) {
        super(4);
        this.launcher = launcher;
    }

    @Override
    public final void handleViewClick(View view) {
        this.launcher.onClickSettingsButton(view);
    }
}
