/*
 * Runs the action chosen by mode. Only mode 2 acts: it casts target to Launcher and extra to the
 * list passed to bindDefaultShortcuts. Any other mode returns without effect.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.Launcher;

/** Mode 2: puts the collected favourite apps on the desktop, once. */
public final class d_2 implements Runnable {
    public final int mode;
    final Object target;
    final Object extra;

    public d_2(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void run() {
        if (mode == 2) {
            ((Launcher) target).bindDefaultShortcuts((ArrayList) extra);
        }
    }
}
