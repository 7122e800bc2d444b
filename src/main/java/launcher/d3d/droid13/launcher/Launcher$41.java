/*
 * Runnable that hands one list to the launcher: actionType 0 binds it as restored widgets, and
 * every other value binds it as removed app infos.
 */
package launcher.d3d.droid13.launcher;

import java.util.ArrayList;

final class Launcher$41 implements Runnable {
    public final int actionType;
    final Launcher owner;
    final ArrayList widgets;

    public Launcher$41(Launcher launcher, ArrayList arrayList, int i) {
        this.actionType = i;
        this.owner = launcher;
        this.widgets = arrayList;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                this.owner.bindWidgetsRestored(this.widgets);
                return;
            default:
                this.owner.bindAppInfosRemoved(this.widgets);
                return;
        }
    }
}
