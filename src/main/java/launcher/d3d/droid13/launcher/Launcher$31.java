/*
 * Runnable that forwards three lists captured at construction to bindAppsAdded when it runs.
 */
package launcher.d3d.droid13.launcher;

import java.util.ArrayList;

final class Launcher$31 implements Runnable {
    final ArrayList addAnimated;
    final ArrayList addNotAnimated;
    final Launcher launcher;
    final ArrayList newScreens;

    public Launcher$31(Launcher launcher, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        this.launcher = launcher;
        this.newScreens = arrayList;
        this.addNotAnimated = arrayList2;
        this.addAnimated = arrayList3;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.addNotAnimated;
        ArrayList arrayList2 = this.addAnimated;
        // Argument order is new screens, then the items added without animation, then the animated
        // ones.
        this.launcher.bindAppsAdded(this.newScreens, arrayList, arrayList2);
    }
}
