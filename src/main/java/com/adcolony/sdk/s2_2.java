package com.adcolony.sdk;

import app.dialog.EventListener;
import app.gesture.LauncherUtils;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzhe;
import java.nio.charset.StandardCharsets;
import launcher.d3d.droid13.launcher.LauncherApplication;

/**
 * Mode 2: the billing client's settings (the billing stand-in takes it as it is). Mode 5: the game
 * events of the nail game, which count its game overs. Mode 3: the billing logger's encoder of a
 * log record (app.theme.support.ResourceBinder kind 4).
 */
public final class s2_2 implements EventListener, Transformer<zzhe, byte[]> {
    public final int mode;

    public s2_2(int mode) {
        this.mode = mode;
    }

    /** AdColony's note that the ad of a session opened a page; the SDK is never configured here. */
    public static void h(String adSessionId) {
    }

    /** AdColony's close of the ad of a session after its redirect; no ad is shown here. */
    public static void j(String adSessionId) {
    }

    @Override
    public byte[] apply(zzhe record) {
        return String.valueOf(record).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void onGameOver() {
        LauncherUtils.logEvent(LauncherApplication.getContext(), "h5game_gameover", "nail");
    }
}
