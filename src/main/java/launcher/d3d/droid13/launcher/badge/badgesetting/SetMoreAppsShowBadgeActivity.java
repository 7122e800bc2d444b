/*
 * Screen that shows every app from a copy of the launcher model's all-apps list in one
 * BadgeAppListAdapter list. The selected packages are parsed from the saved show-badge setting
 * before sorting, and the comparator reads them. Apps whose packages are already selected come
 * first, followed by the others in label order, with ties broken by component name. Unlike
 * NotificationBadgeActivity, no apps are split into a recommended group.
 */
package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.content.Context;
import android.os.Bundle;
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
import com.umeng.analytics.MobclickAgent;


import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class SetMoreAppsShowBadgeActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    private Context mContext;
    private ArrayList<AppInfo> mApps;

    /**
     * Filled from the semicolon-separated setting before the sort, and read only by the comparator
     * through getSelectedPkgs.
     */
    private final ArrayList<String> mSelectedPkgs = new ArrayList<>();

    private BadgeAppListAdapter mAdapter;
    private RecyclerView mMoreAppsList;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624014);
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, which shows the up arrow and
        // hides the title text.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Window window=getWindow();
        // Clearing translucent status and adding the bar-background flag let setStatusBarColor
        // below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(2131099729));

        mContext = getApplicationContext();
        final LauncherAppState app = LauncherAppState.getInstance(this);
        // The cast is needed because clone() is declared to return Object.
        mApps = (ArrayList<AppInfo>) app.getModel().mBgAllAppsList.data.clone();

        String apps = SettingsProvider.getShowBadgeApps(mContext);
        // An empty or null setting leaves mSelectedPkgs empty, so every app sorts by label alone.
        if (!TextUtils.isEmpty(apps)) {
            String[] app_array = apps.split(";");
            for (int i=0;i<app_array.length;i++) {
                mSelectedPkgs.add(app_array[i]);
            }
        }

        // Selected apps first, then by label, then by component name
        Collections.sort(mApps, new Comparator<AppInfo>() {
            private final Collator collator = Collator.getInstance();
            @Override
            public int compare(AppInfo a, AppInfo b) {
                boolean h1 = false;
                boolean h2 = false;
                SetMoreAppsShowBadgeActivity activity = SetMoreAppsShowBadgeActivity.this;
                // With no selections both flags stay false, and the order comes only from the
                // labels.
                if ((getSelectedPkgs(activity) != null) && !getSelectedPkgs(activity).isEmpty()) {
                    // Membership is by package, so all components of a selected package group
                    // together at the top.
                    h1 = (getSelectedPkgs(activity).indexOf(a.componentName.getPackageName()) > -1);
                    h2 = (getSelectedPkgs(activity).indexOf(b.componentName.getPackageName()) > -1);
                }
                if (h1 && !h2) {
                    return -1;
                } else if (!h1 && h2) {
                    return 1;
                } else {
                    String aLabel, bLabel;
                    // A null title becomes an empty label so the collator never receives null.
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
                        // Equal labels fall back to ComponentName order, which keeps the sort
                        // result fixed.
                        compareResult = a.componentName.compareTo(b.componentName);
                    }
                    return compareResult;
                }
            }
        });

        // The adapter receives the application context, not the activity, along with the already
        // sorted list.
        mAdapter = new BadgeAppListAdapter(mContext, mApps, true);

        mMoreAppsList = findViewById(R.id.theme_app_list);
        mMoreAppsList.setLayoutManager(new LinearLayoutManager(mContext));
        mMoreAppsList.setAdapter(mAdapter);
    }

    public static ArrayList getSelectedPkgs(SetMoreAppsShowBadgeActivity activity) {
        return activity.mSelectedPkgs;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate is handled here as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics library can time this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
