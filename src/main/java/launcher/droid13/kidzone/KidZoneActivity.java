/*
 * Runs the kid zone screen: a countdown, the grid of allowed apps and a start button. While paused
 * it pulls its own task back to the front unless a game is being launched. Its state is split
 * between instance fields and public statics (timerRunning, launchingGame, timeLimitReached,
 * sNeedRefresh, remainingTime) that AppListView and KidZoneService also read or write, and
 * onDestroy clears the four static flags. onStart and onResume start KidZoneService with
 * timerEnabled set. onResume also rebuilds the app list from the Kids_Zone preference and asks the
 * service to reload its allowed packages. Leaving the zone and opening settings go through a
 * lock-pattern dialog whenever an unlock pattern is stored.
 */
package launcher.droid13.kidzone;

import app.task.DispatchTask;
import app.task.PrefsHelper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageItemInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.store.MultiActionReceiver;

import com.adcolony.sdk.m2_2;
import com.android.wallpaper.module.x_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.search.l_2;
import com.umeng.analytics.MobclickAgent;

import app.gesture.LauncherUtils;

import icons.AppIconEntry;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.settings.AppInfo2;
import app.settings.PatternListener;
import app.settings.LockPatternContainer;

import app.store.Dispatcher;
import app.tabs.DispatchingCallback;
import app.dispatch.WrappedCallback;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.util.Themes;
import launcher.droid13.kidzone.layout.KidTimerView;


public class KidZoneActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set by AppListView just before it starts an app. onPause reads it so the app is not pushed
     * behind this task, and onResume clears it on return.
     */
    public static boolean launchingGame = false;
    public AppListView appListView;
    public LinearLayout appListContainer;
    public Handler handler;
    public ImageView lockIcon;
    /**
     * Set by onNewIntent and never reset, so after the first new intent, onStart no longer starts
     * the service.
     */
    public boolean newIntentReceived;
    /**
     * When true, onResume shows remainingTime in the countdown and then clears the flag.
     */
    public static boolean sNeedRefresh;
    public static int remainingTime;
    public boolean timerActive = false;
    public TextView timeLabel;
    public KidTimerView countdownText;
    /**
     * Set by the start tap and cleared only in onDestroy. AppListView refuses to launch apps while
     * it is false.
     */
    public static boolean timerRunning = false;
    public MultiActionReceiver timesUpReceiver;
    /**
     * Written here and in KidZoneService. While it is true, onResume leaves the countdown text
     * alone and the service posts no new ticker.
     */
    public static boolean timeLimitReached = false;
    public TextView startButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, KidZoneActivity.class);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }


    /**
     * The pattern view is created before show(), and its listener is set afterwards, wrapping the
     * caller's listener together with the dialog so both are at hand when a pattern is entered.
     */
    public final void showUnlockDialog(PatternListener patternListener) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(this, Themes.getMaterialDialogTheme(this));
        LockPatternContainer lockPatternContainer = new LockPatternContainer(this);
        materialAlertDialogBuilder.setView(lockPatternContainer);
        final AlertDialog dialog = materialAlertDialogBuilder.show();
        lockPatternContainer.listener = new m2_2(patternListener, dialog, 8, false);
    }

    /**
     * Uses the handler created in onCreate, so it must not be called before onCreate, and the
     * posted task runs after the current click handling ends.
     */
    public final void postStartTimer() {
        DispatchTask dispatchTask = new DispatchTask(this, 14);
        handler.post(dispatchTask);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 84 is always consumed. Key code 4 is consumed while pref_common_enable_kidzone
        // is true, which is the default. Any other key goes to the superclass.
        if (keyCode == 84) {
            return true;
        }
        return keyCode == 4 && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_common_enable_kidzone", true) || super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Read once for both menu items. An empty value means no unlock pattern is set.
        String string = LauncherApplication.getContext().getSharedPreferences(LauncherApplication.getContext().getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
        int itemId = menuItem.getItemId();
        if (itemId != R.id.start_home) {
            if (itemId == R.id.stop) {
                // With a pattern stored, stopping waits for the dialog. Without one, the zone is
                // torn down at once.
                if (!(string.isEmpty() || string.equals(""))) {
                    showUnlockDialog(new Dispatcher(this, 14));
                } else {
                    // timerEnabled is cleared before stopService, so the flag is false even if
                    // stopping throws and the exception is only logged.
                    KidZoneService.timerEnabled = false;
                    Intent intent = new Intent(this, KidZoneService.class);
                    intent.setPackage(getPackageName());
                    try {
                        stopService(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Pending posts, such as the one from postStartTimer, are dropped before the
                    // finish broadcast and finish().
                    this.handler.removeCallbacksAndMessages(null);
                    sendBroadcast(new Intent("launcher.d3d.droid13.launcher.ACTION_KIDZONE_FINISH").setPackage("launcher.d3d.droid13.launcher"));
                    finish();
                }
            }
        } else if (string.isEmpty() || string.equals("")) {
            // Reached for the start_home item when no pattern is stored. Settings then open
            // without a check.
            SettingsActivity.startLauncherSetting(this, Boolean.FALSE);
        } else {
            showUnlockDialog(new WrappedCallback((Object) this, 10));
        }
        // The superclass result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 70 with result code -1 stores the returned intent_key_apps string as
        // key_applist_selected. commit() writes synchronously, so the onResume that follows
        // already reads the new list.
        if (requestCode == 70 && resultCode == -1) {
            getSharedPreferences("Kids_Zone", 4).edit().putString("key_applist_selected", intent.getStringExtra("intent_key_apps")).commit();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.kids_zone_layout);
        Utilities.setStatusColor(this, Color.parseColor("#00000000"));
        getWindow().getDecorView().setSystemUiVisibility(8192);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.handler = new Handler();
        ImageView imageView = (ImageView) findViewById(R.id.config_lock_view);
        this.lockIcon = imageView;
        imageView.setOnClickListener(new l_2(this, 7));
        this.countdownText = (KidTimerView) findViewById(R.id.kids_time_view);
        PrefsHelper.getInstance(LauncherApplication.getContext());
        IntentFilter intentFilter = new IntentFilter("com.cool.kidszone.ACTION_TIMES_UP");
        // Kept in a field so onDestroy can unregister it.
        MultiActionReceiver multiActionReceiver = new MultiActionReceiver(this, 3);
        this.timesUpReceiver = multiActionReceiver;
        ContextCompat.registerReceiver(this, multiActionReceiver, intentFilter, 2);
        this.appListView = (AppListView) findViewById(R.id.app_list_view);
        this.timeLabel = (TextView) findViewById(R.id.no_time_play);
        TextView textView = (TextView) findViewById(R.id.unlock_time_button);
        this.startButton = textView;
        textView.setOnClickListener(this);
        this.appListContainer = (LinearLayout) findViewById(R.id.app_list_container);
        // Force the overflow menu button to be shown
        try {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
            // Reflection on a private framework field. Any failure is caught and only logged, and
            // the menu button then follows the device default.
            Field declaredField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (declaredField != null) {
                declaredField.setAccessible(true);
                declaredField.setBoolean(viewConfiguration, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.kidzone_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        MultiActionReceiver multiActionReceiver = this.timesUpReceiver;
        if (multiActionReceiver != null) {
            // The receiver is unregistered first. The static flags are then reset so a later
            // instance starts without stale timer state from this one.
            unregisterReceiver(multiActionReceiver);
        }
        launchingGame = false;
        timeLimitReached = false;
        timerRunning = false;
        sNeedRefresh = false;
        this.timerActive = false;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        setIntent(intent);
        this.newIntentReceived = true;
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Keep the kid zone in front unless a game is being launched
        if (!launchingGame) {
            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService("activity");
            if (activityManager != null) {
                activityManager.moveTaskToFront(getTaskId(), 0);
            }
        }
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Until the limit is reached, the countdown shows the configured total from config_time,
        // defaulting to LauncherUtils.toMillis(0, 30).
        if (!timeLimitReached) {
            this.countdownText.setText(LauncherUtils.formatTime(getApplication().getSharedPreferences("Kids_Zone", 4).getInt("config_time", LauncherUtils.toMillis(0, 30))));
        }
        // An empty key_applist_selected hides the app list. The next block shows it again once a
        // list exists and timerActive is false.
        if (getSharedPreferences("Kids_Zone", 4).getString("key_applist_selected", "").equals("")) {
            this.appListContainer.setVisibility(View.GONE);
        }
        if (!(getSharedPreferences("Kids_Zone", 4).getString("key_applist_selected", "").equals("") || this.timerActive)) {
            // The time label and start button appear only before the timer has been started.
            if (!timerRunning) {
                this.timeLabel.setVisibility(View.VISIBLE);
                this.startButton.setVisibility(View.VISIBLE);
            }
            if (this.appListContainer.getVisibility() == 8) {
                this.appListContainer.setVisibility(View.VISIBLE);
            }
        }
        // All of this block, including the service start, runs only when the layout holds the app
        // list view. Existing lists are cleared in place so the adapter stays bound to the same
        // items object.
        AppListView appList = this.appListView;
        if (appList != null) {
            ArrayList arrayList = appList.items;
            if (arrayList == null) {
                appList.items = new ArrayList();
            } else {
                arrayList.clear();
            }
            appList.selectedApps = appList.context.getSharedPreferences("Kids_Zone", 4).getString("key_applist_selected", null);
            ArrayList components = appList.selectedComponents;
            if (components != null) {
                components.clear();
            } else {
                appList.selectedComponents = new ArrayList();
            }
            String str = appList.selectedApps;
            if (str != null) {
                // Entries are split on ';' and empty pieces are skipped. For example "a/.A;;b/.B;"
                // gives two components, because split drops the trailing empty string and the
                // middle one is ignored.
                for (String entry : str.split(";")) {
                    if (!entry.equals("")) {
                        ComponentName componentName = ComponentName.unflattenFromString(entry);
                        appList.selectedComponents.add(componentName);
                        String packageName = componentName.getPackageName();
                        AppInfo2 appInfo2 = null;
                        try {
                            // When x_2.Q returns true for AppIconEntry.cachedItems, the icon and
                            // label come from the first cache entry with the same package.
                            // Otherwise they come from the package manager.
                            if (x_2.Q(AppIconEntry.cachedItems)) {
                                int index = 0;
                                while (true) {
                                    if (index >= AppIconEntry.cachedItems.size()) {
                                        break;
                                    }
                                    AppIconEntry iconEntry = (AppIconEntry) AppIconEntry.cachedItems.get(index);
                                    if (TextUtils.equals(packageName, iconEntry.packageName)) {
                                        String label = iconEntry.label;
                                        Bitmap bitmap = iconEntry.bitmap;
                                        appInfo2 = new AppInfo2(new BitmapDrawable(bitmap), label, packageName);
                                        break;
                                    }
                                    index++;
                                }
                            } else {
                                PackageItemInfo applicationInfo = appList.context.getPackageManager().getApplicationInfo(packageName, 0);
                                CharSequence loadLabel = applicationInfo.loadLabel(appList.context.getPackageManager());
                                Drawable loadIcon = applicationInfo.loadIcon(appList.context.getPackageManager());
                                String charSequence = loadLabel.toString();
                                appInfo2 = new AppInfo2(loadIcon, charSequence, packageName);
                            }
                        } catch (Exception ignored) {
                        }
                        // No matching cache entry, or any package manager failure such as an
                        // uninstalled package, leaves appInfo2 null, so that app is left out of
                        // the grid.
                        if (appInfo2 != null) {
                            appList.items.add(appInfo2);
                        }
                    }
                }
            }
            // The adapter is refreshed once, after the whole list is built.
            appList.adapter.notifyDataSetChanged();
            // remainingTime copies the service's current count so a later sNeedRefresh display has
            // a value. The extra makes the service only reload its allowed packages, not restart
            // its ticker.
            remainingTime = KidZoneService.remainingSeconds;
            Intent intent = new Intent(this, KidZoneService.class);
            intent.putExtra("extra_reload_unlimit_apps", true);
            intent.setPackage(getPackageName());
            try {
                KidZoneService.timerEnabled = true;
                startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clears the flag AppListView set, so the next pause pulls the task forward again.
        if (launchingGame) {
            launchingGame = false;
        }
        // Shows the time stored by whoever set sNeedRefresh.
        if (sNeedRefresh) {
            this.countdownText.setText(LauncherUtils.formatTime(remainingTime));
            sNeedRefresh = false;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Each start without a new intent copies the service count and starts the service with no
        // extra. onStartCommand then reloads config_time and posts a new ticker unless the limit
        // was reached. Start failures are ignored.
        if (!this.newIntentReceived) {
            remainingTime = KidZoneService.remainingSeconds;
            Intent intent = new Intent(this, KidZoneService.class);
            intent.setPackage(getPackageName());
            try {
                KidZoneService.timerEnabled = true;
                startService(intent);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.unlock_time_button) {
            // While timerActive is true, a tap asks for the unlock pattern instead of starting.
            if (this.timerActive) {
                showUnlockDialog(new DispatchingCallback(this, 9));
                return;
            }
            // The time-begin broadcast reaches KidZoneService's receiver. timerRunning is set
            // before the start task is posted, so app taps work from this point on.
            LauncherApplication.getContext().sendBroadcast(new Intent("launcher.d3d.droid13.launcher.kidszone.ACTION_TIME_BEGINE").setPackage("launcher.d3d.droid13.launcher"));
            timerRunning = true;
            postStartTimer();
            this.timerActive = false;
            // The label and button were shown together by onResume, so they are hidden together
            // when the label is visible.
            if (this.timeLabel.getVisibility() == 0) {
                this.timeLabel.setVisibility(View.GONE);
                this.startButton.setVisibility(View.GONE);
            }
            this.lockIcon.setVisibility(View.VISIBLE);
        }
    }
}
