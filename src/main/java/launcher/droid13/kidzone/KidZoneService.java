/*
 * Background service behind the kid zone timer. It keeps a list of packages allowed while the zone
 * is active and runs a ticker on a handler created in onCreate. onCreate builds the allowed list
 * and registers a single receiver for the time-begin, game-begin and activity-change broadcasts.
 * onStartCommand either only reloads the allowed list, when KidZoneActivity.onResume asks, or
 * loads the configured time into the shared static remainingSeconds and posts a new ticker unless
 * KidZoneActivity.timeLimitReached is set. onDestroy unregisters the receiver, removes the ticker
 * and clears timeLimitReached.
 */
package launcher.droid13.kidzone;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import app.store.AppEventReceiver;

import com.adcolony.sdk.a_2;

import app.gesture.LauncherUtils;

import java.util.ArrayList;
import java.util.Objects;

import launcher.d3d.droid13.launcher.LauncherApplication;

public class KidZoneService extends Service {
    public ActivityManager activityManager;
    public ArrayList allowedPackages;
    public Handler handler;
    public boolean started = false;
    public a_2 ticker;
    /**
     * KidZoneActivity sets it true before each start and false before it stops the service.
     */
    public static boolean timerEnabled = false;
    /**
     * Shared with KidZoneActivity, which copies it into remainingTime in onStart and onResume.
     */
    public static int remainingSeconds = 0;
    public AppEventReceiver timeBeginReceiver;
    public String foregroundPackage;

    /**
     * Starts each time from this app's package and three fixed system packages, then adds the
     * package of every parsable entry in key_applist_selected. For example, "a/.A;b/.B" yields six
     * entries. Duplicate packages are kept.
     */
    public final void loadAllowedPackages() {
        this.allowedPackages = new ArrayList();
        this.allowedPackages.add(getPackageName());
        this.allowedPackages.add("android");
        this.allowedPackages.add("com.android.vending");
        this.allowedPackages.add("com.miui.securitycenter");
        String string = getSharedPreferences("Kids_Zone", 4).getString("key_applist_selected", null);
        if (string != null) {
            for (String str : string.split(";")) {
                if (!str.equals("")) {
                    ComponentName componentName = ComponentName.unflattenFromString(str);
                    if (componentName != null) {
                        this.allowedPackages.add(componentName.getPackageName());
                    }
                }
            }
        }
        Objects.toString(this.allowedPackages);
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        this.activityManager = (ActivityManager) getSystemService("activity");
        this.handler = new Handler();
        loadAllowedPackages();
        IntentFilter gameBeginFilter = new IntentFilter("launcher.d3d.droid13.launcher.kidszone.ACTION_GAME_BEGINE");
        IntentFilter intentFilter2 = new IntentFilter("launcher.d3d.droid13.launcher.kidszone.ACTION_TIME_BEGINE");
        // One receiver instance serves all three actions through separate registrations. A failure
        // skips the registrations after it and is ignored.
        this.timeBeginReceiver = new AppEventReceiver(this, 7);
        try {
            ContextCompat.registerReceiver(this, this.timeBeginReceiver, intentFilter2, 4);
            ContextCompat.registerReceiver(this, this.timeBeginReceiver, gameBeginFilter, 4);
            ContextCompat.registerReceiver(this, this.timeBeginReceiver, new IntentFilter("launcher.d3d.droid13.launcher.ACTION_RECEIVE_ACTIVITY_CHANGE"), 4);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A reload-only request returns 2 without touching the count or posting another ticker, so
        // a ticker already running keeps going.
        if (intent != null && intent.getBooleanExtra("extra_reload_unlimit_apps", false)) {
            loadAllowedPackages();
            return 2;
        }
        SharedPreferences sharedPreferences = LauncherApplication.getContext().getSharedPreferences("Kids_Zone", 4);
        if (!KidZoneActivity.timeLimitReached) {
            // The count restarts from config_time on every other start command. Once the limit is
            // reached, the earlier value is kept.
            remainingSeconds = sharedPreferences.getInt("config_time", LauncherUtils.toMillis(0, 30));
        }
        a_2 tickRunnable = new a_2(this, sharedPreferences, 8, false);
        // The field holds only the latest ticker, and onDestroy removes that one.
        this.ticker = tickRunnable;
        if (!KidZoneActivity.timeLimitReached) {
            this.handler.post(tickRunnable);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppEventReceiver appEventReceiver = this.timeBeginReceiver;
        if (appEventReceiver != null) {
            try {
                unregisterReceiver(appEventReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.handler.removeCallbacks(this.ticker);
        // Clearing the flag lets the next start command reload config_time and post a ticker
        // again.
        KidZoneActivity.timeLimitReached = false;
        stopSelf();
    }
}
