/*
 * Lazily builds and caches the wallpaper app's shared helpers, one of each per module instance.
 * Each getter creates its object on the first call and returns the same object afterwards. Most
 * getters that take a Context build from the application context, so the cached object keeps no
 * reference to an Activity passed in. Most getters are synchronized on the module, so first
 * creation happens once per instance. Subclasses supply the renderer, rotator and rotation
 * scheduler through the abstract factory methods.
 */
package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.adcolony.sdk.m2_2;
import com.adcolony.sdk.q2_2;
import com.adcolony.sdk.q3_2;
import com.android.wallpaper.model.WallpaperInfo;
import app.dispatch.WrappedCallback;
import app.picker.CategoryPickerFragment;
import app.preview.PickerFragment;
import rotation.LibraryLoaderHelper;
import rotation.RotationAngle;
import store.SchedulerHolder;
import wallpaper.WallpaperCompat;


public abstract class WallpaperComponentModule {
    public WallpaperCropper executor;
    public m2_2 adCache;
    public WallpaperSetter2 appDataStore;
    public com.adcolony.sdk.e0_2 adSettings;
    public NetworkMonitor wallpaperComponent;
    public WallpaperCompat rotationStore;
    public q2_2 adRequestCache;
    public ActionRunnable sharedStore;
    public NetworkMonitor networkMonitor;
    public SchedulerHolder jobScheduler;
    public q3_2 intentCache;
    public RotationAngle rotationScheduler;
    public DailyLoggingAlarm dailyLoggingAlarm;
    public LibraryLoaderHelper secondaryQueue;
    public LibraryLoaderHelper taskQueue;
    public WrappedCallback wrappedCallback;

    /**
     * Returns the WallpaperCropper typed as an ImageCropper; it needs no Context, so one instance
     * serves every caller of this module.
     */
    public final synchronized ImageCropper getExecutor() {
        if (this.executor == null) {
            this.executor = new WallpaperCropper();
        }
        return this.executor;
    }

    public final synchronized ActionRunnable getSharedStore(Context context) {
        if (this.sharedStore == null) {
            this.sharedStore = new ActionRunnable(context.getApplicationContext());
        }
        return this.sharedStore;
    }

    /**
     * Creates the task queue as LibraryLoaderHelper(5) on the first call and reuses it afterwards.
     */
    public LibraryLoaderHelper getTaskQueue() {
        if (this.taskQueue == null) {
            this.taskQueue = new LibraryLoaderHelper(5);
        }
        return this.taskQueue;
    }

    /**
     * Builds a new fragment on every call rather than caching one. The collection id travels in
     * its arguments under "category_collection_id", so it survives fragment re-creation.
     */
    public final synchronized CategoryPickerFragment createCategoryFragment(String str) {
        Bundle bundle;
        CategoryPickerFragment categoryPickerFragment;
        bundle = new Bundle();
        bundle.putString("category_collection_id", str);
        categoryPickerFragment = new CategoryPickerFragment();
        categoryPickerFragment.setArguments(bundle);
        return categoryPickerFragment;
    }

    /**
     * The cached entry holds the application context, the ConnectivityManager and a new, empty
     * listener list.
     */
    public final synchronized NetworkMonitor getNetworkMonitor(Context context) {
        if (this.networkMonitor == null) {
            Context applicationContext = context.getApplicationContext();
            NetworkMonitor entry = new NetworkMonitor();
            Context applicationContext1 = applicationContext.getApplicationContext();
            entry.context = applicationContext1;
            entry.service = (ConnectivityManager) applicationContext1.getSystemService("connectivity");
            this.networkMonitor = entry;
        }
        return this.networkMonitor;
    }

    /**
     * Type 1 falls into DailyLoggingAlarm's default constructor branch, so this instance tracks
     * LauncherApps callbacks rather than holding a wake lock.
     */
    public final synchronized DailyLoggingAlarm getDailyLoggingAlarm(Context context) {
        if (this.dailyLoggingAlarm == null) {
            this.dailyLoggingAlarm = new DailyLoggingAlarm(context.getApplicationContext(), 1);
        }
        return this.dailyLoggingAlarm;
    }

    public abstract PickerFragment createRenderer(WallpaperInfo wallpaperInfo, int i, boolean z, boolean z2, boolean z3);

    public abstract WallpaperRotator createRotator(Context context);

    /**
     * DailyLoggingAlarm.onAlarm calls this on each check that passes its enable-time test, so an
     * override runs once for each such alarm.
     */
    public abstract RotationAngle createRotationScheduler(Context context);

    public final synchronized m2_2 getAdCache(Context context) {
        if (this.adCache == null) {
            this.adCache = new m2_2(context.getApplicationContext(), 2);
        }
        return this.adCache;
    }

    /**
     * Not final, so a subclass can replace the settings object; getWallpaperComponent and
     * DailyLoggingAlarm both read it through this method.
     */
    public synchronized com.adcolony.sdk.e0_2 getAdSettings(Context context) {
        if (this.adSettings == null) {
            this.adSettings = new com.adcolony.sdk.e0_2(context.getApplicationContext());
        }
        return this.adSettings;
    }

    /**
     * Takes the instance from WallpaperCompat.getInstance with the context as given, then keeps it
     * for later calls.
     */
    public final synchronized WallpaperCompat getRotationStore(Context context) {
        if (this.rotationStore == null) {
            this.rotationStore = WallpaperCompat.getInstance(context);
        }
        return this.rotationStore;
    }

    public final synchronized WallpaperSetter2 getPreferences(Context context) {
        if (this.appDataStore == null) {
            this.appDataStore = new WallpaperSetter2(context.getApplicationContext());
        }
        return this.appDataStore;
    }

    public final synchronized NetworkMonitor getWallpaperComponent(Context context) {
        if (this.wallpaperComponent == null) {
            Context applicationContext = context.getApplicationContext();
            NetworkMonitor entry = new NetworkMonitor();
            Context applicationContext1 = applicationContext.getApplicationContext();
            entry.context = applicationContext1;
            // Settings and request cache come from the shared module, not from this instance's
            // fields. If that module is this one, the synchronized getter re-enters the lock
            // already held, which Java allows.
            WallpaperComponentModule module = EventLogger.getComponentModule();
            entry.service = module.getAdSettings(applicationContext1);
            entry.cache = module.getAdRequestCache();
            entry.wallpaperManager = (WallpaperManager) applicationContext.getSystemService("wallpaper");
            this.wallpaperComponent = entry;
        }
        return this.wallpaperComponent;
    }

    /**
     * getWallpaperComponent calls this on the shared module to fill the entry's cache.
     */
    public final q2_2 getAdRequestCache() {
        if (this.adRequestCache == null) {
            this.adRequestCache = new q2_2();
        }
        return this.adRequestCache;
    }
}
