/*
 * Screen that lists apps for badge settings in two groups, built from a copy of the launcher
 * model's all-apps list. Apps whose component matches the default dialer or SMS app, or whose
 * package is in the recommended table, go to the recommended list, and the rest form the common
 * list. The common list is sorted with already selected packages first, then by label, and both
 * lists go to a NotificationBadgeAdapter. On each resume the activity may switch the adapter's
 * master toggle on after a permission round trip, and it always schedules a delayed data refresh.
 */
package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;
import com.welrovan.theme.DockDefaults;
import com.umeng.analytics.MobclickAgent;


import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class NotificationBadgeActivity extends AppCompatActivity {
    private Handler mHandler;
    private Toolbar mToolbar;

    private Context mContext;
    private NotificationBadgeAdapter notificationBadgeAdapter;

    /**
     * Package names parsed from the saved show-badge setting; the sort comparator reads them
     * through getSelectedPkgs.
     */
    private final ArrayList<String> mSelectedPkgs = new ArrayList<>();
    private ArrayList<AppInfo> mRecommendedApps;
    private ArrayList<AppInfo> mCommonApps;
    /**
     * Static, so it is shared by every instance; onResume reads it and then resets it to false.
     */
    public static boolean onRequirePermission = false;
    private RecyclerView recyclerView;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624005);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(2132017320));
        // Explicitly set the custom Toolbar manually
        setSupportActionBar(mToolbar);

        // Draw the status bar background in the given color
        Window window=getWindow();
        // Clearing translucent status and adding the system-bar-background flag are both needed
        // for setStatusBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(2131100735));

        // Created in onCreate on the main thread, so the delayed refresh posted in onResume also
        // runs on that thread.
        mHandler = new Handler();

        mContext = getApplicationContext();
        final LauncherAppState app = LauncherAppState.getInstance(this);
        mCommonApps = (ArrayList<AppInfo>) app.getModel().mBgAllAppsList.data.clone();

        // Move recommended apps and the default dialer & SMS apps into their own list.
        String defaultDialer = DockDefaults.getDefaultDockCN(this, "default_dialer_cn");
        String defaultSMS = DockDefaults.getDefaultDockCN(this, "default_sms_cn");
        mRecommendedApps = new ArrayList<>();
        for (int i =0;i< mCommonApps.size();i++) {
            AppInfo info = mCommonApps.get(i);
            // Entries with a null component are neither checked nor moved, so they stay in the
            // common list.
            if ((info.componentName != null)) {
                String packageName = info.componentName.getPackageName();
                String componentName = info.componentName.toString();
                if ((componentName.equals(defaultDialer)) || (componentName.equals(defaultSMS))) {
                    mRecommendedApps.add(info);
                    // Skipping the package check keeps a dialer or SMS app that is also in the
                    // recommended table from being added twice.
                    continue;
                }
                // Only the first 16 entries of the recommended table are checked; break stops
                // after the first match, so each app is added at most once.
                for (int j =0;j< 16;j++) {
                    if (packageName.equals(BadgeRecommendedAppsList.recommendedApps[j])) {
                        mRecommendedApps.add(info);
                        break;
                    }
                }
            }
        }
        // removeAll drops from the common list every entry that equals one in the recommended
        // list, so the two groups do not overlap.
        mCommonApps.removeAll(mRecommendedApps);

        String apps = SettingsProvider.getShowBadgeApps(mContext);
        // TextUtils.isEmpty also covers null, so a missing setting leaves mSelectedPkgs empty and
        // the sort falls back to label order.
        if (!TextUtils.isEmpty(apps)) {
            // A value such as "a.b;c.d" gives two package names; String.split drops trailing empty
            // strings, so "a.b;" gives one.
            String[] app_array = apps.split(";");
            for (int i=0;i<app_array.length;i++) {
                mSelectedPkgs.add(app_array[i]);
            }
        }

        // Selected apps first, then by label, then by component name
        Collections.sort(mCommonApps, new Comparator<AppInfo>() {
            // Collator.getInstance() uses the default locale, so labels are ordered by that
            // locale's rules rather than by raw character codes.
            private final Collator collator = Collator.getInstance();
            @Override
            public int compare(AppInfo a, AppInfo b) {
                boolean h1 = false;
                boolean h2 = false;
                NotificationBadgeActivity activity = NotificationBadgeActivity.this;
                if ((getSelectedPkgs(activity) != null) && !getSelectedPkgs(activity).isEmpty()) {
                    // Membership is tested by package name, so every component of a selected
                    // package sorts ahead of the rest.
                    h1 = (getSelectedPkgs(activity).indexOf(a.componentName.getPackageName()) > -1);
                    h2 = (getSelectedPkgs(activity).indexOf(b.componentName.getPackageName()) > -1);
                }
                // For example, with a selected and b not, the result is -1 and a comes first; when
                // both or neither are selected, the labels decide.
                if (h1 && !h2) {
                    return -1;
                } else if (!h1 && h2) {
                    return 1;
                } else {
                    String aLabel, bLabel;
                    // A null title is treated as an empty label so the collator never receives
                    // null.
                    aLabel = (a.title != null) ? a.title.toString().trim() : "";
                    if (aLabel.length() == 0) {
                        aLabel = "";
                    }
                    bLabel = (b.title != null) ? b.title.toString().trim() : "";
                    if (bLabel.length() == 0) {
                        bLabel = "";
                    }
                    int compareResult;
                    compareResult = collator.compare(aLabel, bLabel);
                    if (compareResult == 0) {
                        // Apps with equal labels are ordered by ComponentName so the order stays
                        // fixed between runs.
                        compareResult = a.componentName.compareTo(b.componentName);
                    }
                    return compareResult;
                }
            }
        });
        recyclerView = findViewById(com.cyratra.android.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The recommended list is not sorted here, so it keeps the order of the model's list.
        notificationBadgeAdapter = new NotificationBadgeAdapter(this, mRecommendedApps, mCommonApps);
        recyclerView.setAdapter(notificationBadgeAdapter);
    }

    public static ArrayList getSelectedPkgs(NotificationBadgeActivity activity) {
        return activity.mSelectedPkgs;
    }

    /**
     * Lets the delayed Runnable in onResume reach the adapter.
     */
    public static NotificationBadgeAdapter getAdapter(NotificationBadgeActivity activity) {
        return activity.notificationBadgeAdapter;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so the analytics library can track time spent on this
        // screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared whether or not the listener service is enabled, so this check runs
        // once per request.
        if (onRequirePermission) {
            if (SettingsProvider.isNotificationListenerServiceEnabled(mContext)){
                notificationBadgeAdapter.setMasterSwitchCheck();
            }
            onRequirePermission = false;
        }
        if (notificationBadgeAdapter != null) {
            // The refresh runs 500 ms after every resume, calling the adapter's updateData on the
            // main thread.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getAdapter(NotificationBadgeActivity.this).updateData();
                }
            }, 500L);
        }


        MobclickAgent.onResume(this);
    }
}
