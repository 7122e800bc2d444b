package com.adcolony.sdk;

import ads.AdLoadTask;
import ads.AdManager;
import ads.AdProvider;
import app.launcher.apps.BackgroundExecutor;

/**
 * Mode 1: every provider of the ad manager loads its ad, each on a background thread.
 */
public final class k1_2 implements Runnable {
    public final int mode;

    public k1_2(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        AdManager manager = AdManager.instance;
        if (manager == null) {
            return;
        }
        for (Object provider : manager.adList) {
            BackgroundExecutor.execute(new AdLoadTask((AdProvider) provider, AdManager.application, 0));
        }
    }
}
