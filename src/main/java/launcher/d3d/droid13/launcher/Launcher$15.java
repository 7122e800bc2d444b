/*
 * Overview button listener, built with code 0, that hands each clicked view to the launcher's
 * home-page handler.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Launcher$15 extends OverviewButtonClickListener {
    final Launcher launcher;

    public Launcher$15(Launcher launcher) {
        super(0);
        this.launcher = launcher;
    }

    @Override
    public final void handleViewClick(View view) {
        this.launcher.onClickHomePageButton(view);
    }
}
