/*
 * RunnableWithId that binds a list into the launcher: actionType 0 binds all applications, and any
 * other type binds all widgets.
 */
package launcher.d3d.droid13.launcher;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.util.RunnableWithId;

final class Launcher$38 extends RunnableWithId {
    public final int actionType;
    final Launcher owner;
    final ArrayList apps;

    public Launcher$38(Launcher launcher, ArrayList arrayList, int i) {
        // The id is 2 for actionType 1 and 1 otherwise; for example, the apps bind (type 0) gets
        // id 1.
        super(i == 1 ? 2 : 1);
        this.actionType = i;
        this.owner = launcher;
        this.apps = arrayList;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                this.owner.bindAllApplications(this.apps);
                return;
            default:
                this.owner.bindAllWidgets(this.apps);
                return;
        }
    }
}
