package com.adcolony.sdk;

import android.content.Intent;
import android.content.SharedPreferences;

import app.store.DispatchRunnable2;
import launcher.droid13.kidzone.KidZoneActivity;
import launcher.droid13.kidzone.KidZoneService;

/**
 * A repeating task. Mode 8 is the kid zone's one-second tick (c_3 the KidZoneService, prefs its
 * "Kids_Zone" preferences): while a session runs it counts the play time down, keeps the children
 * in the allowed apps, and when the time is up says so and brings the kid zone back. Mode 6 is the
 * next AdColony heartbeat.
 */
public final class a_2 implements Runnable {
    public final Object c_3;
    public final Object prefs;
    public final int mode;

    public a_2(Object target, Object prefs, int mode, boolean flag) {
        this.c_3 = target;
        this.prefs = prefs;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (this.mode != 8) {
            new DispatchRunnable2(this.c_3, 10).run();
            return;
        }
        KidZoneService service = (KidZoneService) this.c_3;
        // A tick that a newer one replaced, or one of a stopped kid zone, ends here.
        if (service.ticker != this || !KidZoneService.timerEnabled) {
            service.handler.post(new DispatchRunnable2(this, 20));
            return;
        }
        service.started = true;
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        if (KidZoneActivity.timerRunning) {
            // A session begun again after the time was up gets the configured time again.
            if (KidZoneActivity.timeLimitReached) {
                KidZoneActivity.timeLimitReached = false;
                KidZoneService.remainingSeconds = prefs.getInt("config_time", 0);
            }
            KidZoneService.remainingSeconds -= 1000;
            if (KidZoneService.remainingSeconds <= 0) {
                KidZoneService.remainingSeconds = 0;
                KidZoneActivity.timerRunning = false;
                KidZoneActivity.timeLimitReached = true;
                service.sendBroadcast(new Intent("com.cool.kidszone.ACTION_TIMES_UP").setPackage(service.getPackageName()));
                KidZoneActivity.start(service);
            } else if (service.foregroundPackage != null && !service.allowedPackages.contains(service.foregroundPackage)) {
                // An app that is not allowed came to the front: the kid zone comes back over it.
                service.foregroundPackage = null;
                KidZoneActivity.start(service);
            }
        } else if (!KidZoneActivity.timeLimitReached) {
            // Before a session a changed play time counts.
            KidZoneService.remainingSeconds = prefs.getInt("config_time", KidZoneService.remainingSeconds);
        }
        KidZoneActivity.remainingTime = KidZoneService.remainingSeconds;
        service.handler.postDelayed(this, 1000);
    }
}
