/*
 * Hosts the wallpaper customization picker. onCreate may hand off to a settings intent; otherwise
 * it sets up the window and, on a fresh start, records launch statistics, schedules the repeating
 * daily logging alarm and installs the root fragment, then opens a collection's category screen
 * when the launch URI names one. Request results and permission results go through the
 * PickerController built in onCreate, whose setter, launch router, permission callbacks and locale
 * tracker this class reads directly. onStart and onStop pair up to attach and detach a
 * connectivity listener on the shared NetworkMonitor, registering its broadcast receiver when it
 * has none and unregistering it once its listener list empties.
 */
package com.android.wallpaper.picker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import callbacks.ResultListener;

import com.adcolony.sdk.e0_2;
import com.adcolony.sdk.q2_2;
import com.android.wallpaper.model.ImageWallpaperInfo;
import com.android.wallpaper.module.DailyLoggingAlarmReceiver;
import com.android.wallpaper.module.EventLogger;
import com.android.wallpaper.module.LocaleTracker;
import com.android.wallpaper.module.NetworkMonitor;
import com.android.wallpaper.module.WallpaperComponentModule;
import com.android.wallpaper.module.WallpaperSetter2;
import com.android.wallpaper.widget.BottomActionBar;

import config.ConfigCallback;

import app.launcher.apps.BitmapUtils;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.preview.ActionBarFragment;
import app.preview.ConfirmRequest;
import app.preview.NavigationCallback;
import app.preview.PreviewLauncher;
import app.preview.PermissionRequestListener;
import preview.PickerController;
import preview.PreviewListener;
import app.preview.RequestDispatcher;
import app.preview.ToolbarFragment;
import preview.ToolbarHost;
import app.preview.WallpaperItem;
import preview.WallpaperOnlyFragment;

import rotation.LaunchRouter;
import rotation.RotationAngle;

import app.common.StorageMigrator;

import app.store.AppEventReceiver;
import store.SchedulerHolder;

import support.DismissListener;
import support.PickerListener;
import app.picker.SystemApiHelper;

import app.util.ToastUtils;

public class CustomizationPickerActivity extends AppCompatActivity implements NavigationCallback, PreviewListener, ConfigCallback,
    PickerListener, ToolbarHost, ResultListener, DismissListener {
    public NetworkMonitor networkMonitor;
    /**
     * Non-null from onStart until onStop, and it marks whether this activity's listener is
     * attached to the monitor, so onStart adds at most one.
     */
    public WallpaperItem connectivityListener;
    public RotationAngle intentHandler;
    /**
     * Theme mode read from the network monitor during onCreate, before super.onCreate runs.
     */
    public int themeMode;
    /**
     * Holds the setter, launch router, permission callback list and locale tracker that the result
     * handlers and onCreate read and change.
     */
    public PickerController pickerController;
    public BottomActionBar bottomActionBar;
    public PreviewLauncher previewLauncher;

    /**
     * Replaces the content container and records the change on the back stack, then runs pending
     * transactions at once so the fragment is attached when this returns. Two calls in a row
     * therefore stack two entries, which Back pops one at a time.
     */
    public final void showFragment(ToolbarFragment fragment) {
        getSupportFragmentManager()
            .beginTransaction()
            .replace(R.id.content_fragment, fragment)
            .addToBackStack(null)
            .commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Handles results of requests started from the picker. A picked image opens its preview; other
     * successful results close the picker and return either to the caller or to the home screen.
     */
    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        PickerController requestLogger = pickerController;
        // A cancelled or failed result returns here, so the picker stays open and no wallpaper
        // state is touched.
        if (i1 != Activity.RESULT_OK) {
            requestLogger.getClass();
            return;
        }

        switch (i) {
            // Request 0 carries a picked image URI. With a URI, the new image info becomes the
            // setter's pending wallpaper, its preview starts under request 1 and the picker stays
            // open. Without one, control falls through to close the picker.
            case 0:
                Uri uri = null;
                if (intent != null) {
                    uri = intent.getData();
                }
                if (uri != null) {
                    WallpaperSetter2 imageRequest = requestLogger.setter;
                    ImageWallpaperInfo imagePreview = new ImageWallpaperInfo(uri);
                    imageRequest.wallpaperInfo = imagePreview;
                    LaunchRouter requestDispatcher = requestLogger.launchRouter;
                    imagePreview.startPreview(requestLogger.activity, requestDispatcher, 1);
                    return;
                }
                break;
            // Requests 1 and 2 need no work beyond the closing steps below.
            case 1:
            case 2:
                break;
            // Request 4 keeps the pending wallpaper only if the live wallpaper the system now
            // reports comes from the same package as the pending wallpaper's component; otherwise
            // the pending wallpaper is cleared. In both cases the controller refreshes afterward
            // and the picker closes.
            case 4:
                WallpaperSetter2 wallpaperSetter = requestLogger.setter;
                android.app.WallpaperManager wallpaperManager = wallpaperSetter.wallpaperManager;
                android.app.WallpaperInfo currentWallpaperInfo = wallpaperManager.getWallpaperInfo();
                boolean z4 = wallpaperSetter.wallpaperInfo != null;
                android.app.WallpaperInfo wallpaperInfo2 = z4 ? wallpaperSetter.wallpaperInfo.getWallpaperComponent() : null;
                // Every part must be non-null, so with no live wallpaper set or no pending
                // wallpaper the match is false and the else branch runs.
                boolean z5 = currentWallpaperInfo != null
                        && wallpaperInfo2 != null
                        && currentWallpaperInfo.getPackageName().equals(wallpaperInfo2.getPackageName());
                    // On a match, the home package name, service name and attributions go to one
                    // preferences store, and the collection id and presentation mode 1 go to the
                    // other. The daily rotation timestamps are then removed.
                    if (z5) {
                        WallpaperInfo wallpaperInfo = wallpaperSetter.wallpaperInfo.getWallpaperComponent();
                        e0_2 setWallpaperHandler = wallpaperSetter.prefs;
                        setWallpaperHandler.e();
                        com.android.wallpaper.model.WallpaperInfo getActionBottom = wallpaperSetter.wallpaperInfo;
                        Context context = wallpaperSetter.context;
                        setWallpaperHandler.k(getActionBottom.getAttributions(context));
                        String homeWallpaperPackageName = wallpaperInfo.getPackageName();
                        ((SharedPreferences) setWallpaperHandler.b).edit().putString("home_wallpaper_package_name", homeWallpaperPackageName).apply();
                        String homeWallpaperServiceName = wallpaperInfo.getServiceName();
                        ((SharedPreferences) setWallpaperHandler.b).edit().putString("home_wallpaper_service_name", homeWallpaperServiceName).apply();
                        setWallpaperHandler.j();
                        String homeWallpaperCollectionId = wallpaperSetter.wallpaperInfo.getCollectionId(context);
                        ((SharedPreferences) setWallpaperHandler.a).edit().putString("home_wallpaper_collection_id", homeWallpaperCollectionId).apply();

                            ((SharedPreferences) setWallpaperHandler.a).edit().putInt("wallpaper_presentation_mode", 1).apply();

                        ((SharedPreferences) setWallpaperHandler.b).edit().remove("daily_rotation_timestamps").remove("daily_wallpaper_enabled_timestamp").apply();

                    } else {
                        wallpaperSetter.wallpaperInfo = null;
                    }
                    requestLogger.refresh(true);
                break;
            // Any other request code returns without finishing the activity.
            default:
                return;
        }

        // Closing depends on window mode. When decor fits system windows, the caller receives
        // RESULT_CANCELED even after a successful request. Otherwise the caller receives RESULT_OK
        // and the home screen starts in a new, cleared task. Both branches use the same transition
        // pair.
        boolean isDecorFitting = StorageMigrator.isDecorFitting(this);
        if (isDecorFitting) {
            overridePendingTransition(2130772005, 2130772006);
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            overridePendingTransition(2130772005, 2130772006);
            setResult(Activity.RESULT_OK);
            finish();
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_HOME);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launchIntent);
        }
    }

    /**
     * Always reports that back navigation is possible.
     */
    @Override
    public final boolean canNavigateBack() {
        return true;
    }

    /**
     * Up is routed through onBackPressed, so both paths share the same fragment and task handling.
     */
    @Override
    public final boolean onNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The controller, rotation scheduler, network monitor and theme mode are set before
        // super.onCreate, so they already exist while the framework restores any saved fragments.
        WallpaperComponentModule componentModule = EventLogger.getComponentModule();
        this.pickerController = new PickerController(this, this, componentModule);
        this.intentHandler = componentModule.createRotationScheduler(this);
        this.networkMonitor = componentModule.getNetworkMonitor(this);
        this.themeMode = networkMonitor.getThemeMode();
        super.onCreate(bundle);

        // With the full picker enabled and no sign of a settings launch, the settings intent is
        // started and this activity finishes.
        LaunchRouter requestDispatcher = new LaunchRouter(4);
        if (requestDispatcher.isFullPickerEnabled(this)) {
            Intent intent = getIntent();
            // Each of the three checks treats a null intent as showing no settings sign. A launch
            // marked by the homepage extra, the app_launched_settings source or the fragment args
            // key stays in this activity.
            if ((intent == null || !intent.getBooleanExtra("is_from_settings_homepage", false))
                    && (intent == null || !TextUtils.equals("app_launched_settings",
                            intent.getStringExtra("com.android.wallpaper.LAUNCH_SOURCE")))
                    && (intent == null || !intent.hasExtra(":settings:fragment_args_key"))) {
                Intent intentCreateSettingsIntent = requestDispatcher.createSettingsIntent(intent);
                // The finish-and-return skips all setup below, so no window, fragment or alarm
                // work happens on this path.
                StorageMigrator.launchActivity(this, intentCreateSettingsIntent, 0);
                finish();
                return;
            }
        }

        BitmapUtils.setShortEdgeCutoutMode(getWindow());
        BitmapUtils.setImmersiveMode(getWindow());
        setContentView(2131623990);
        this.previewLauncher = new PreviewLauncher(this);

        this.bottomActionBar = (BottomActionBar) findViewById(R.id.bottom_actions);

        // When isDecorFitting returns false, the window is laid out behind the system bars instead
        // of inside them.
        boolean z = StorageMigrator.isDecorFitting(this);
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, z);

        // This block runs only when the container is empty, as on a first launch. After recreation
        // the fragment manager has already restored the fragment, so the launch count, the alarm
        // and the root fragment are not redone.
        if (getSupportFragmentManager().findFragmentById(R.id.content_fragment) == null) {
            RequestDispatcher container = null;
            if (getIntent() != null) {
                RotationAngle requestLogger = this.intentHandler;
                getIntent();
                requestLogger.getClass();
            }

            // Record the first launch date and count app launches
            SharedPreferences sharedPreferences = (SharedPreferences) componentModule.getAdSettings(this).b;
            int firstLaunchDate = sharedPreferences.getInt("first_launch_date_since_setup", 0);
            // Zero means unset. The date is stored once as an eight-digit yyyyMMdd integer taken
            // in UTC, and later launches keep that first value.
            if (firstLaunchDate == 0) {
                Calendar calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
                int i3 = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime()));
                sharedPreferences.edit().putInt("first_launch_date_since_setup", i3).apply();
            }
            int launchCount = sharedPreferences.getInt("app_launch_count", 0);
            // The count stops at Integer.MAX_VALUE instead of wrapping to a negative number.
            if (launchCount < Integer.MAX_VALUE) {
                sharedPreferences.edit().putInt("app_launch_count", launchCount + 1).apply();
            }
            Context applicationContext = getApplicationContext();
            WallpaperComponentModule jobSchedulerHolder = EventLogger.getComponentModule();

            SchedulerHolder schedulerHolder;
            // The module's scheduler holder is created lazily under the module's lock, so
            // concurrent callers share one instance with the alarm manager already attached.
            synchronized (jobSchedulerHolder) {
                if (jobSchedulerHolder.jobScheduler == null) {
                    Context context = applicationContext.getApplicationContext();
                    SchedulerHolder dailyLoggingAlarmScheduler = new SchedulerHolder(11, false);
                    Object systemService = context.getSystemService("alarm");
                    AlarmManager alarmManager = (AlarmManager) systemService;
                    dailyLoggingAlarmScheduler.alarmManager = alarmManager;
                    jobSchedulerHolder.jobScheduler = dailyLoggingAlarmScheduler;
                }
                schedulerHolder = jobSchedulerHolder.jobScheduler;
            }
            // Schedule the daily logging alarm: a day after the last log, or in a minute if that is overdue
            SharedPreferences sharedPreferences2 = (SharedPreferences) jobSchedulerHolder.getAdSettings(applicationContext).b;
            // The default of 0 counts as overdue. For example, a log 10 hours ago is after the
            // one-day cutoff, so the next trigger is that log plus one day, 14 hours from now. A
            // log 30 hours ago, or a stored -1, gives now plus one minute.
            long j2 = sharedPreferences2.getLong("last_daily_log_timestamp", 0L);
            Calendar calendar2 = Calendar.getInstance();
            long currentTimeMillis = System.currentTimeMillis();
            calendar2.setTimeInMillis(currentTimeMillis);
            calendar2.add(6, -1);
            if (j2 == -1 || j2 < calendar2.getTimeInMillis()) {
                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTimeInMillis(currentTimeMillis);
                calendar3.add(12, 1);
                j2 = calendar3.getTimeInMillis();
            } else {
                Calendar calendar4 = Calendar.getInstance();
                calendar4.setTimeInMillis(j2);
                calendar4.add(6, 1);
                j2 = calendar4.getTimeInMillis();
            }
            Intent intent2 = new Intent(applicationContext, (Class<?>) DailyLoggingAlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent2, 67108864);
            AlarmManager alarmManager2 = (AlarmManager) schedulerHolder.alarmManager;
            // Both pending intents target the same receiver with request code 0, so they match.
            // The cancel removes any alarm left by an earlier launch before the new one is set,
            // leaving a single repeating alarm.
            alarmManager2.cancel(pendingIntent);
            Intent intent3 = new Intent(applicationContext, (Class<?>) DailyLoggingAlarmReceiver.class);
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(applicationContext, 0, intent3, 67108864);
            // The repeat interval is 24 hours, or 86,400,000 ms, counted from the trigger time
            // computed above.
            long millis = TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS);
            AlarmManager alarmManager3 = (AlarmManager) schedulerHolder.alarmManager;
            alarmManager3.setInexactRepeating(1, j2, millis, pendingIntent2);

            Intent intent4 = getIntent();
            // The launcher's wallpaper_only flavor selects WallpaperOnlyFragment as the root; any
            // other or absent flavor gets a RequestDispatcher. commitNow attaches the root
            // synchronously, so fragments pushed below land on top of it.
            if ("wallpaper_only".equals(intent4.getStringExtra("com.android.launcher3.WALLPAPER_FLAVOR"))) {
                container = new WallpaperOnlyFragment();
            } else {
                container = new RequestDispatcher();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, container).commitNow();
        }

        Intent intent5 = getIntent();
        String queryParameter = null;
        // A collection_id query parameter on the launch URI opens a confirm screen and then that
        // collection's category fragment, each on its own back-stack entry; an empty value is
        // ignored. Unlike the block above, this runs on every creation. The URI is cleared
        // afterward, so later reads of this intent no longer carry the id.
        if (StorageMigrator.hasCollectionIdParam(intent5)) {
            queryParameter = intent5.getData().getQueryParameter("collection_id");
        }
        if (!TextUtils.isEmpty(queryParameter)) {
            ConfirmRequest queryDispatcher = new ConfirmRequest();
            showFragment(queryDispatcher);

            WallpaperComponentModule injector = EventLogger.getComponentModule();
            ToolbarFragment category = injector.createCategoryFragment(queryParameter);
            showFragment(category);

            intent5.setData(null);
        }

        LocaleTracker localeTracker = this.pickerController.localeTracker;

        boolean configChanged = false;
        // On a change of network status or locale, listeners are dropped and dirty is reset before
        // dispatch.
        if (localeTracker.cachedThemeMode != localeTracker.themeModeSource.getThemeMode()) {
            configChanged = true;
        } else {
            Locale currentLocale = ToastUtils.isApi24Plus() ? SystemApiHelper.getLocale(localeTracker.context.getResources().getConfiguration().getLocales()) : Locale.getDefault();
            if (!currentLocale.equals(localeTracker.cachedLocale)) {
                configChanged = true;
            }
        }
        if (configChanged) {
            localeTracker.listeners.clear();
            localeTracker.dirty = false;
        }

        q2_2 updatedConfig = new q2_2();
            // Dispatch runs whether or not a change was found, with the flag passed along to the
            // tracker.
            localeTracker.dispatch(updatedConfig, configChanged);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PickerController pickerController = this.pickerController;
        ArrayList callbacks = pickerController.permissionCallbacks;

        // Callbacks are notified only for request code 3 whose first permission is image read
        // access. A result with no grant entries notifies no one.
        if (requestCode == 3) {
            if (permissions.length > 0 && (permissions[0].equals("android.permission.READ_EXTERNAL_STORAGE") || permissions[0].equals("android.permission.READ_MEDIA_IMAGES"))) {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Iterator it = callbacks.iterator();
                        while (it.hasNext()) {
                            PermissionRequestListener permissionResultListener = (PermissionRequestListener) it.next();
                            permissionResultListener.onPermissionGranted();
                        }
                    } else {
                        // When the first permission is denied and no rationale should be shown,
                        // each callback receives true. When a rationale should be shown, each
                        // receives false.
                        Activity activity = pickerController.activity;
                        if (!activity.shouldShowRequestPermissionRationale(permissions[0])) {
                            Iterator it2 = callbacks.iterator();
                            while (it2.hasNext()) {
                                PermissionRequestListener permissionResultListener2 = (PermissionRequestListener) it2.next();
                                permissionResultListener2.onPermissionDenied(true);
                            }
                        } else {
                            Iterator it3 = callbacks.iterator();
                            while (it3.hasNext()) {
                                PermissionRequestListener permissionResultListener3 = (PermissionRequestListener) it3.next();
                                permissionResultListener3.onPermissionDenied(false);
                            }
                        }
                    }
                }
            }
        }
        // The list is cleared after every result, whatever the request code, so each registration
        // serves only one permission response.
        callbacks.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String flavor = intent.getStringExtra("com.android.launcher3.WALLPAPER_FLAVOR");
        "wallpaper_only".equals(flavor);

        Settings.Global.getInt(getContentResolver(), "device_provisioned", 0);

        RotationAngle requestLogger = this.intentHandler;
        requestLogger.getClass();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // A listener is created only when none is held, and the list is checked before adding it,
        // so repeated onStart calls add no duplicates. The monitor's receiver is created and
        // registered for connectivity changes only when the monitor has none.
        WallpaperItem networkCallback = this.connectivityListener;
        if (networkCallback == null) {
            WallpaperItem providedNetworkCallback = new WallpaperItem(this);
            this.connectivityListener = providedNetworkCallback;

            NetworkMonitor networkMonitor = this.networkMonitor;
            AppEventReceiver receiver = (AppEventReceiver) networkMonitor.receiver;
            ArrayList listeners = (ArrayList) networkMonitor.listeners;
            if (receiver == null) {
                AppEventReceiver libraryCallback = new AppEventReceiver(networkMonitor, 3);
                networkMonitor.receiver = libraryCallback;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                if (!listeners.contains(providedNetworkCallback)) {
                    listeners.add(providedNetworkCallback);
                }
                AppEventReceiver receiver2 = (AppEventReceiver) networkMonitor.receiver;
                ContextCompat.registerReceiver((Context) networkMonitor.context, receiver2, filter, 2);
            } else {
                if (!listeners.contains(providedNetworkCallback)) {
                    listeners.add(providedNetworkCallback);
                }
            }
        }
    }

    @Override
    public final void onStop() {
        RotationAngle customNetworkListener = this.intentHandler;
        customNetworkListener.getClass();

        // Removing the last listener unregisters and nulls the receiver, so the next onStart
        // registers a fresh one. Clearing connectivityListener lets that onStart create a new
        // listener.
        WallpaperItem networkMessenger = this.connectivityListener;
        if (networkMessenger != null) {
            NetworkMonitor networkMonitor = this.networkMonitor;
            ArrayList listeners = (ArrayList) networkMonitor.listeners;
            listeners.remove(networkMessenger);
            if (listeners.isEmpty()) {
                AppEventReceiver appEventReceiver = (AppEventReceiver) networkMonitor.receiver;
                if (appEventReceiver != null) {
                    ((Context) networkMonitor.context).unregisterReceiver(appEventReceiver);
                    networkMonitor.receiver = null;
                }
            }
            this.connectivityListener = null;
        }
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        // When the current content fragment is an ActionBarFragment it sees Back first, but the
        // back stack is still popped. With nothing to pop, the task moves to the back only when
        // this activity is its root; otherwise the default handling runs.
        int contentFragment = R.id.content_fragment;
        Fragment fragment = getSupportFragmentManager().findFragmentById(contentFragment);
        if ((fragment instanceof ActionBarFragment)) {
            ActionBarFragment actionBarFragment = (ActionBarFragment) fragment;
            actionBarFragment.handleBack();
        }
        boolean bl = getSupportFragmentManager().popBackStackImmediate();
        if (bl) {
            return;
        }
        if (moveTaskToBack(false)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
