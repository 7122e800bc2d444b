/*
 * Overview button listener, built with code 2, that hands each clicked view to the launcher's
 * add-widget handler.
 */
package launcher.d3d.droid13.launcher;

import android.view.View;

final class Launcher$13 extends OverviewButtonClickListener {
    final Launcher launcher;

    public Launcher$13(Launcher launcher) {
        super(2);
        this.launcher = launcher;
    }

    @Override
    public final void handleViewClick(View view) {
        this.launcher.onClickAddWidgetButton(view);
    }
}
