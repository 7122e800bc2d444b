/*
 * Lists apps that support badges, here only the com.google.android.gm entry when the loaded app
 * list contains it, and shows a preview of the badge settings. onCreate builds the RecyclerView
 * with BadgeAppListAdapter, wires the back arrow and the save button to BadgeAppListAdapter$1 and
 * BadgeAppListAdapter$3, and wires the settings icon to open BadgeSettingActivity. onResume
 * redraws the preview from the stored position, size and color, so changes made in
 * BadgeSettingActivity show up when the user comes back.
 */
package launcher.d3d.droid13.launcher.badge.badgesetting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.sdk.mediation.R;
import com.umeng.analytics.MobclickAgent;


import java.util.ArrayList;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class DefaultBadgeAppsActivity extends AppCompatActivity {

    private Context mContext;
    private RecyclerView mDefaultBadgeList;
    /**
     * Same order as in BadgeSettingActivity, so a stored size index picks the same drawable on
     * both screens.
     */
    private final int[] mBadgeSizeRes = {R.drawable.shape_badge, R.drawable.shape_badge2,
            R.drawable.shape_badge3};

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_badge_apps);

        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.btn_900));

        mContext = getApplicationContext();

        mDefaultBadgeList = findViewById(R.id.rv_default_badge_apps_list);
        mDefaultBadgeList.setLayoutManager(new LinearLayoutManager(mContext));

        // It holds at most one app, because the scan below stops at the first match. It stays
        // empty when the model is null or the package is absent, and the adapter then gets an
        // empty list.
        ArrayList<AppInfo> mAppInfos = new ArrayList<>();
        LauncherAppState mLauncherModel = LauncherAppState.getInstance(mContext);
        LauncherModel model = mLauncherModel.getModel();
        if (model != null) {
            ArrayList<AppInfo> AllPackageAppList = model.mBgAllAppsList.data;
            for (int i = 0; i < AllPackageAppList.size(); i++) {
                AppInfo appInfo1 = AllPackageAppList.get(i);
                ComponentName componentName = appInfo1.componentName;
                if (null != componentName) {
                    if (TextUtils.equals("com.google.android.gm", componentName.getPackageName())) {
                        mAppInfos.add(appInfo1);
                        break;
                    }
                }
            }
        }

        BadgeAppListAdapter adapter = new BadgeAppListAdapter(this, mAppInfos, false);
        mDefaultBadgeList.setAdapter(adapter);

        findViewById(R.id.iv_default_badge_app_list_back_arrow2).setOnClickListener(new BadgeAppListAdapter$1(this, 2));

        findViewById(R.id.iv_default_badge_apps_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = DefaultBadgeAppsActivity.this;
                Intent intent = new Intent(DefaultBadgeAppsActivity.this, BadgeSettingActivity.class);
                // The activity context is used to start BadgeSettingActivity; the NEW_TASK flag is
                // added to the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        findViewById(R.id.tv_default_badge_app_list_save).setOnClickListener(new BadgeAppListAdapter$3(this, 1));
        
    }

    /**
     * Returns the application context saved in onCreate; it is null if called before onCreate has
     * run.
     */
    public static Context getContext(DefaultBadgeAppsActivity defaultBadgeAppsActivity) {
        return defaultBadgeAppsActivity.mContext;
    }

    @Override
    public final void onResume() {
        // The badge preview is rebuilt here rather than in onCreate, so values changed on the
        // settings screen apply on every return to this one.
        super.onResume();
        /** 更新角标图标尺寸 */
        int position = PreferenceManager.getDefaultSharedPreferences(DefaultBadgeAppsActivity.this).getInt("pref_badge_position", 1);
        // The same defaults apply as in BadgeSettingActivity: position 1 and size 1 when nothing
        // is stored.
        int color = SettingsProvider.getBadgeColor(DefaultBadgeAppsActivity.this);
        int size = PreferenceManager.getDefaultSharedPreferences(DefaultBadgeAppsActivity.this).getInt("pref_badge_size", 1);

        ImageView mTopLeftImage = findViewById(R.id.badge_popup_top_left_image);
        ImageView mTopRightImage = findViewById(R.id.badge_popup_top_right_image);
        ImageView mBottomLeftImage = findViewById(R.id.badge_popup_bottom_left_image);
        ImageView mBottomRightImage = findViewById(R.id.badge_popup_bottom_right_image);

        // Only the stored corner is shown, with the size drawable and a tint of the color; for
        // example position 3 with size 2 shows shape_badge3 in the bottom-right. A position
        // outside 0 to 3 leaves all four previews as they were.
        switch (position) {
            case 0:
                mTopLeftImage.setVisibility(View.VISIBLE);
                mTopRightImage.setVisibility(View.GONE);
                mBottomLeftImage.setVisibility(View.GONE);
                mBottomRightImage.setVisibility(View.GONE);
                mTopLeftImage.setImageResource(mBadgeSizeRes[size]);
                mTopLeftImage.setColorFilter(color);
                break;
            case 1:
                mTopLeftImage.setVisibility(View.GONE);
                mTopRightImage.setVisibility(View.VISIBLE);
                mBottomLeftImage.setVisibility(View.GONE);
                mBottomRightImage.setVisibility(View.GONE);
                mTopRightImage.setImageResource(mBadgeSizeRes[size]);
                mTopRightImage.setColorFilter(color);
                break;
            case 2:
                mTopLeftImage.setVisibility(View.GONE);
                mTopRightImage.setVisibility(View.GONE);
                mBottomLeftImage.setVisibility(View.VISIBLE);
                mBottomRightImage.setVisibility(View.GONE);
                mBottomLeftImage.setImageResource(mBadgeSizeRes[size]);
                mBottomLeftImage.setColorFilter(color);
                break;
            case 3:
                mTopLeftImage.setVisibility(View.GONE);
                mTopRightImage.setVisibility(View.GONE);
                mBottomLeftImage.setVisibility(View.GONE);
                mBottomRightImage.setVisibility(View.VISIBLE);
                mBottomRightImage.setImageResource(mBadgeSizeRes[size]);
                mBottomRightImage.setColorFilter(color);
                break;
        }

        // Starts the MobclickAgent session at the end of onResume; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
