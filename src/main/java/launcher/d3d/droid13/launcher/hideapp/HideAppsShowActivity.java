/*
 * Shows a grid of apps chosen by the user and lets the user edit that choice, in one of two modes
 * picked by a request code. Mode 1001 keeps a semicolon-separated package list under
 * "pref_hide_apps". Mode 1002 keeps a component-name string under
 * "pref_common_enable_private_folder_apps". onCreate loads the stored string for the mode, and the
 * choose button opens ChoseAppsActivity. The result returns through onActivityResult, which saves
 * the new string, updates appsPrefStr and calls initAll to refresh SimpleHideAppsView. The view
 * reports changes back through onAppChange, which shows or hides the tip text.
 */
package launcher.d3d.droid13.launcher.hideapp;

import app.task.PrefsHelper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.ChoseAppsActivity;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.util.AppUtil;

public class HideAppsShowActivity extends AppCompatActivity implements SimpleHideAppsView.OnAppChangeListener {
    private SimpleHideAppsView mHideAppsView;
    /**
     * Raw stored selection for the current mode: a semicolon list of packages in mode 1001, or a
     * string parsed by AppUtil.getComponentNameList in mode 1002.
     */
    private String appsPrefStr;
    private ArrayList<String> mShowPkgs = new ArrayList<>();
    private ArrayList<ComponentName> mShowComs = new ArrayList<>();

    /**
     * Mode selector; it is set from the launch intent in onCreate and overwritten to match the
     * mode of each returned result.
     */
    private int mRequestCode = 1001;

    private TextView tvTip;
    /**
     * Static flag loaded in onCreate from default shared preferences.
     */
    public static boolean isHideAppsShow = false;

    /**
     * Writes the "showing" flag before launching and always opens the activity in mode 1001.
     */
    public static void startActivity(Activity mActivity) {
        PrefsHelper.getInstance(mActivity).putBoolean(
                PrefsHelper.getDefaultPrefsName(mActivity), "pref_hide_apps_isshowing", true);
        Intent intent = new Intent(mActivity, HideAppsShowActivity.class);
        intent.putExtra("extra_request_code", 1001);
        mActivity.startActivity(intent);
    }

    /**
     * Only replaces the string; the grid shows the change on the next initAll.
     */
    public static void setAppsPrefStr(HideAppsShowActivity activity, String apps) {
        activity.appsPrefStr = apps;
    }

    public final SimpleHideAppsView getHideAppsView() {
        return mHideAppsView;
    }

    /**
     * Rebuilds the show list and passes it to the view, but skips mHideAppsView.initApps.
     */
    public final void resetInitApps() {
        initAll(true);
    }

    /**
     * Parses appsPrefStr for the current mode and passes the result to the view; nextStep true
     * skips the final initApps call.
     */
    private void initAll(boolean nextStep) {
        switch (mRequestCode) {
            case 1001:
                // The list can be null after onDestroy, so it is recreated instead of cleared.
                if (mShowPkgs == null) {
                    mShowPkgs = new ArrayList<>();
                } else {
                    mShowPkgs.clear();
                }
                if (appsPrefStr != null) {
                    // Empty entries are dropped: "a;;b;" splits to "a", "", "b" (Java drops the
                    // trailing empty string), which leaves the list a, b.
                    String[] appsPkg = appsPrefStr.split(";");
                    for (int i = 0; i < appsPkg.length; i++) {
                        if (appsPkg[i] != null && !appsPkg[i].isEmpty()) {
                            mShowPkgs.add(appsPkg[i]);
                        }
                    }
                }
                if (mHideAppsView != null) {
                    mHideAppsView.initShowAppsFromPkgs(mShowPkgs);
                }
                break;
            case 1002:
                mShowComs = AppUtil.getComponentNameList(appsPrefStr);
                if (mHideAppsView != null) {
                    mHideAppsView.initShowAppsFromComs(mShowComs);
                }
                break;
        }
        // Only a false nextStep, as in onCreate and after a result, makes the view rebuild its
        // apps.
        if (mHideAppsView != null && !nextStep) {
            mHideAppsView.initApps();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, or OK results without data, leave the state unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            ArrayList<String> apps;
            String str;
            StringBuffer buffer;
            // Code 33 comes from the mode 1001 chooser; each package gets a trailing ";", so a, b
            // becomes "a;b;".
            if (requestCode == 33) {
                mRequestCode = 1001;
                apps = data.getStringArrayListExtra("intent_key_apps");
                buffer = new StringBuffer();
                for (String app : apps) {
                    buffer.append(app);
                    buffer.append(";");
                }
                str = buffer.toString();
                // Shortcuts are removed before the list is saved; any exception is only printed,
                // and the in-memory string is still updated below.
                try {
                    LauncherModel.removeShortcutByHideSystemWide(this, str);
                    PrefsHelper.getInstance(
                            this).putString(
                            PrefsHelper.getDefaultPrefsName(this), "pref_hide_apps", str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appsPrefStr = str;
                initAll(false);
            } else if (requestCode == 69) {
                mRequestCode = 1002;
                appsPrefStr = data.getStringExtra("intent_key_apps");
                PrefsHelper.getInstance(this).putString(
                        PrefsHelper.getDefaultPrefsName(this),
                        "pref_common_enable_private_folder_apps", appsPrefStr);
                initAll(false);
            }
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hide_apps_show);

        Window window = this.getWindow();
        Utilities.setStatusColor(this, Color.parseColor("#00000000"));
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); //会影响状态栏全局背景色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //会影响导航栏全局背景色
        window.setNavigationBarColor(Color.parseColor("#4c000000"));//半透明的黑色背景

        // With no extra, the activity runs in mode 1001.
        mRequestCode = getIntent().getIntExtra("extra_request_code", 1001);
        isHideAppsShow = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("pref_hide_apps_isshowing", false);

        Configuration mConfiguration = this.getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        if (ori != Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = new DisplayMetrics();
            @SuppressWarnings("deprecation") Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            int width = display.getWidth();
            int height = display.getHeight();
            @SuppressWarnings("unused") double diag = Math.sqrt(width * width + height * height);
        }
        mHideAppsView = findViewById(R.id.gv_apps);
        mHideAppsView.setOnAppChangeListener(this);
        tvTip = findViewById(R.id.tvHideAppTip);
        // Loads the saved string for the mode, defaulting to empty; mode 1002 also replaces the
        // title text.
        switch (mRequestCode) {
            case 1001:
                appsPrefStr =
                        PreferenceManager.getDefaultSharedPreferences(this).getString(
                                "pref_hide_apps", "");
                break;
            case 1002:
                TextView tvHideAppsTitle = findViewById(R.id.tvHideAppsTitle);
                tvHideAppsTitle.setText(R.string.common_hide_launcher_tip);
                appsPrefStr =
                        PreferenceManager.getDefaultSharedPreferences(this).getString(
                                "pref_common_enable_private_folder_apps", "");
                break;
        }
        RelativeLayout rl_main = findViewById(R.id.rl_main);
        if (rl_main != null) {
            mHideAppsView.setParentView(rl_main);
        }
        ImageView chooseApps = findViewById(R.id.ivSetHideApps);
        // Mode 1001 passes the current package string with request code 33; mode 1002 passes the
        // current component list with request code 69. Both results come back to onActivityResult.
        chooseApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                switch (mRequestCode) {
                    case 1001: {
                        Intent intent = new Intent(HideAppsShowActivity.this, ChoseAppsActivity.class);
                        intent.putExtra("bound_selected_pkg", appsPrefStr);
                        intent.putExtra("bound_request_code", 33);
                        intent.putExtra("bound_activity_title", getString(R.string.hide_apps_prompt));
                        startActivityForResult(intent, 33);
                        break;
                    }
                    case 1002:
                        ChoseAppsActivity.startActivityForComponentNameResult(
                                HideAppsShowActivity.this, mShowComs,
                                null, getString(2132018277), 69);
                        break;
                }
            }
        });
        final ImageView iv_reset = findViewById(R.id.ivResetHideApps);
        // Only mode 1001 offers reset, with a confirmation dialog whose OK button is handled by
        // ConfirmClickListener; mode 1002 hides the button.
        switch (mRequestCode) {
            case 1001:
                iv_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        MaterialAlertDialogBuilder materialAlertDialogBuilder =
                                new MaterialAlertDialogBuilder(HideAppsShowActivity.this, R.style.Theme_MaterialAlertDialog);
                        materialAlertDialogBuilder.setTitle(R.string.bottom_menu_reset_hide_apps)
                                .setMessage(R.string.bottom_menu_reset_hide_apps_tip)
                                .setPositiveButton(com.ironsource.sdk.mediation.R.string.ok, new ConfirmClickListener(HideAppsShowActivity.this))
                                .setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
                        // Corners are rounded only when the builder's background is a
                        // MaterialShapeDrawable.
                        Drawable background = materialAlertDialogBuilder.getBackground();
                        if (background instanceof MaterialShapeDrawable) {
                            ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.madp_alert_dialog_corner_radio));
                        }
                        materialAlertDialogBuilder.show();
                    }
                });
                break;
            case 1002:
                iv_reset.setVisibility(View.GONE);
                break;
        }
        // Runs after the view and appsPrefStr are set, so the first parse has both the string and
        // a target view.
        initAll(false);
    }

    @Override
    public final void onAppChange(int sort) {
        if (sort == 0) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // Empties and nulls both lists and the view's mShowApps, then drops the grid's child
        // views.
        super.onDestroy();
        mShowPkgs.clear();
        mShowPkgs = null;
        mShowComs.clear();
        mShowComs = null;
        mHideAppsView.mShowApps.clear();
        mHideAppsView.mShowApps = null;
        mHideAppsView.removeAllViewsInLayout();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The analytics pause call is paired with the resume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
