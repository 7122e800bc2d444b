package com.adcolony.sdk;

import app.dialog.EventListener;
import app.gesture.LauncherUtils;
import launcher.d3d.droid13.launcher.LauncherApplication;

/**
 * Mode 2: the billing client's settings (the billing stand-in takes it as it is). Mode 5: the game
 * events of the nail game, which count its game overs.
 */
public final class s2_2 implements EventListener {
    public final int mode;

    public s2_2(int mode) {
        this.mode = mode;
    }

    @Override
    public void onGameOver() {
        LauncherUtils.logEvent(LauncherApplication.getContext(), "h5game_gameover", "nail");
    }
}
