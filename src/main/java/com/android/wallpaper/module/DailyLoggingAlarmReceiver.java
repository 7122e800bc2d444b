package com.android.wallpaper.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.adcolony.sdk.e0_2;

import info.WallpaperMetadata;

import java.util.concurrent.TimeUnit;

/**
 * Fires once a day (scheduled by CustomizationPickerActivity): stamps the daily log and hands the
 * home wallpaper's metadata and the presentation mode (2 = rotating) to DailyLoggingAlarm, which
 * updates the rotation counters and releases the wake lock.
 */
public class DailyLoggingAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = context.getApplicationContext();
        WallpaperComponentModule module = EventLogger.getComponentModule();
        PowerManager.WakeLock wakeLock = appContext.getSystemService(PowerManager.class)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WallpaperPicker:DailyLoggingAlarm");
        wakeLock.acquire(TimeUnit.MINUTES.toMillis(1));
        e0_2 settings = module.getAdSettings(appContext);
        SharedPreferences backup = (SharedPreferences) settings.a;
        SharedPreferences noBackup = (SharedPreferences) settings.b;
        noBackup.edit().putLong("last_daily_log_timestamp", System.currentTimeMillis()).apply();
        WallpaperMetadata home = new WallpaperMetadata(settings.g(),
                backup.getString("home_wallpaper_action_url", null),
                backup.getString("home_wallpaper_collection_id", null));
        int presentationMode = backup.getInt("wallpaper_presentation_mode", 1);
        new DailyLoggingAlarm(wakeLock, module, appContext).onAlarm(home, null, presentationMode);
    }
}
