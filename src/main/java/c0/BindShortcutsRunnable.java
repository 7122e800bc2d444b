package c0;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;

/** Puts the collected common apps on the desktop, once (pref key_already_bind_shortcut). */
public final class BindShortcutsRunnable implements Runnable {
    final Launcher launcher;
    final ArrayList itemList;

    public BindShortcutsRunnable(Launcher launcher, ArrayList itemList) {
        this.launcher = launcher;
        this.itemList = itemList;
    }

    @Override
    public void run() {
        launcher.bindDefaultShortcuts(itemList);
    }
}
