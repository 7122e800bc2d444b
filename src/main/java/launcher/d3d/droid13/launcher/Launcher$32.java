/*
 * Runnable that later binds the captured items into the launcher, passing along whether icons must
 * animate.
 */
package launcher.d3d.droid13.launcher;

import java.util.List;

final class Launcher$32 implements Runnable {
    final boolean forceAnimateIcons;
    final Launcher launcher;
    final List items;

    public Launcher$32(Launcher launcher, List list, boolean z) {
        this.launcher = launcher;
        this.items = list;
        this.forceAnimateIcons = z;
    }

    @Override
    public final void run() {
        this.launcher.bindItems(this.items, this.forceAnimateIcons);
    }
}
