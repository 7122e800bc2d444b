package com.android.wallpaper.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Once the user unlocks the device, the rotating wallpaper saved while it was locked is moved to
 * device-protected storage and applied (DispatchRunnable kind 0), off the main thread.
 */
public class RotationWallpaperUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PendingResult result = goAsync();
        new Thread(new DispatchRunnable(this, context, 0, result)).start();
    }
}
