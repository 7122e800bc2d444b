/*
 * Lets the user pick where the badge preview sits (one of four corners), its color, its size and
 * whether badges show dots or numbers, saving each choice as soon as it is made. onCreate reads
 * the saved position, color, size and style, fills the views, then replays the saved corner
 * through performClick so onClick draws that corner's preview. Every later tap goes through
 * onClick, which updates the fields mColor and mSize, redraws the previews and writes the new
 * value through PrefsHelper or SettingsProvider. A Gmail-badge row is shown only when the app list
 * holds the package com.google.android.gm.
 */
package launcher.d3d.droid13.launcher.badge.badgesetting;

import app.task.PrefsHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.ironsource.sdk.mediation.R;
import com.umeng.analytics.MobclickAgent;


import java.util.ArrayList;

import launcher.d3d.droid13.launcher.AppInfo;
import launcher.d3d.droid13.launcher.LauncherAppState;
import launcher.d3d.droid13.launcher.LauncherModel;
import launcher.d3d.droid13.launcher.billing.Security;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.util.Themes;

import drawable.CircularBadge;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;
import launcher.d3d.droid13.launcher.util.AppUtil;

public class BadgeSettingActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;


    /**
     * Corner index as used by the switches below: 0 top-left, 1 top-right, 2 bottom-left, 3
     * bottom-right. It is set only in onCreate and updateBadgeImage.
     */
    private int mPosition;

    private RadioButton mTopLeft;
    private RadioButton mTopRight;
    private RadioButton mBottomLeft;
    private RadioButton mBottomRight;
    private ImageView mTopLeftImage;
    private ImageView mTopRightImage;
    private ImageView mBottomLeftImage;
    private ImageView mBottomRightImage;
    private ImageView mBadgeColor;
    private LinearLayout llGmailSetting;
    private TextView mBadgeSize;
    private TextView mBadgeStyle;

    /**
     * badge颜色
     */
    private int mColor;

    /**
     * Size index shared by mBadgeSizeRes and the badge_size_array strings, so onCreate and onClick
     * expect 0 to 2.
     */
    private int mSize;

    /**
     * 各个尺寸的badge
     */
    private final int[] mBadgeSizeRes = {R.drawable.shape_badge, R.drawable.shape_badge2,
            R.drawable.shape_badge3};
    private Context mContext;
    /**
     * Becomes true in onCreate only if the scan of the loaded app list finds
     * com.google.android.gm; it decides whether the Gmail row stays visible.
     */
    private boolean isHadGmail = false;
    private ImageView ivPrime;

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_badge_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_badge_setting_title));
        setSupportActionBar(toolbar);
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
        window.setStatusBarColor(getResources().getColor(R.color.color_prime_bg));

        // The application context outlives this activity and is what LauncherAppState.getInstance
        // receives.
        mContext = getApplicationContext();
        // With no saved position the default 1 selects the top-right corner.
        mPosition = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_badge_position", 1);
        mColor = SettingsProvider.getBadgeColor(BadgeSettingActivity.this);
        mSize = PreferenceManager.getDefaultSharedPreferences(BadgeSettingActivity.this).getInt("pref_badge_size", 1);

        LauncherAppState mLauncherModel = LauncherAppState.getInstance(mContext);
        LauncherModel model = mLauncherModel.getModel();
        // If the model is null the scan is skipped, isHadGmail stays false and the Gmail row is
        // hidden later.
        if (model != null) {
            ArrayList<AppInfo> AllPackageAppList = model.mBgAllAppsList.data;
            for (int i = 0; i < AllPackageAppList.size(); i++) {
                AppInfo appInfo1 = AllPackageAppList.get(i);
                ComponentName componentName = appInfo1.componentName;
                if (null != componentName) {
                    // The loop stops at the first match, so duplicate entries for the package
                    // change nothing.
                    if (TextUtils.equals("com.google.android.gm", componentName.getPackageName())) {
                        isHadGmail = true;
                        break;
                    }
                }
            }
        }


        AppUtil.isPrimeUser(BadgeSettingActivity.this);

        mTopLeft = findViewById(R.id.badge_popup_top_left);
        mTopRight = findViewById(R.id.badge_popup_top_right);
        mBottomLeft = findViewById(R.id.badge_popup_bottom_left);
        mBottomRight = findViewById(R.id.badge_popup_bottom_right);

        mTopLeftImage = findViewById(R.id.badge_popup_top_left_image);
        mTopRightImage = findViewById(R.id.badge_popup_top_right_image);
        mBottomLeftImage = findViewById(R.id.badge_popup_bottom_left_image);
        mBottomRightImage = findViewById(R.id.badge_popup_bottom_right_image);

        View llBadgeSelectColor = findViewById(R.id.ll_badge_select_color);
        View llBadgeSize = findViewById(R.id.ll_badge_size);
        View llEditNotification = findViewById(R.id.ll_edit_notification);
        llGmailSetting = findViewById(R.id.ll_gmail_badge_setting);
        ivPrime = findViewById(R.id.iv_prime);
        mTopLeft.setOnClickListener(BadgeSettingActivity.this);
        mTopRight.setOnClickListener(BadgeSettingActivity.this);
        mBottomLeft.setOnClickListener(BadgeSettingActivity.this);
        mBottomRight.setOnClickListener(BadgeSettingActivity.this);
        llBadgeSelectColor.setOnClickListener(BadgeSettingActivity.this);
        llBadgeSize.setOnClickListener(BadgeSettingActivity.this);

        mBadgeColor = findViewById(R.id.iv_badge_color_select); // pref_badge_color
        mBadgeSize = findViewById(R.id.tv_badge_size_select); // pref_badge_size
        mBadgeStyle = findViewById(R.id.tv_badge_style_select);
        // Only the exact value badge_dots shows the dots label; any other stored string, including
        // badge_num, shows the number label.
        String value = PreferenceManager.getDefaultSharedPreferences(BadgeSettingActivity.this).getString
                ("pref_badge_only_dots", "badge_dots");
        if (TextUtils.equals("badge_dots", value)) {
            mBadgeStyle.setText(R.string.badge_style_dots);
        } else {
            mBadgeStyle.setText(R.string.badge_style_number);
        }
        llEditNotification.setOnClickListener(BadgeSettingActivity.this);

        // performClick runs onClick as if the user had tapped, so the saved corner gets checked,
        // drawn at mSize and written back to the position key. A stored value outside 0 to 3
        // leaves every corner unchecked and every preview at its layout default.
        switch (mPosition) {
        case 0: {
            mTopLeft.performClick();
            break;
        }
        case 1: {
            mTopRight.performClick();
            break;
        }
        case 2: {
            mBottomLeft.performClick();
            break;
        }
        case 3: {
            mBottomRight.performClick();
            break;
        }
        default:
            break;

        }
        // Happens after the switch because setImageColorFilter tints all four previews, including
        // the one the click just made visible.
        mBadgeColor.setImageDrawable(new CircularBadge(getResources(), mColor));
        setImageColorFilter();
        String[] stringArray = getResources().getStringArray(R.array.badge_size_array);
        // For example a stored size of 2 shows the third label of badge_size_array, matching the
        // third drawable shape_badge3.
        mBadgeSize.setText(stringArray[mSize]);
        // The row only gets a click listener when the package was found; the prime marker is
        // hidden for users that AppUtil.isPrimeUser reports as prime.
        if (isHadGmail) {
            llGmailSetting.setOnClickListener(BadgeSettingActivity.this);
            if (AppUtil.isPrimeUser(BadgeSettingActivity.this)){
                ivPrime.setVisibility(View.GONE);
            }
        } else {
            llGmailSetting.setVisibility(View.GONE);
        }
    }

    // 响应返回键的点击事件
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the back key; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Ends the MobclickAgent session for this screen; onResume starts it again.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 给RadioButton对应的ImageView设置颜色
     */
    private void setImageColorFilter() {
        // All four previews are tinted, hidden ones too, so whichever corner is shown next already
        // carries the current color.
        mTopLeftImage.setColorFilter(mColor);
        mTopRightImage.setColorFilter(mColor);
        mBottomLeftImage.setColorFilter(mColor);
        mBottomRightImage.setColorFilter(mColor);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each corner branch checks its own button and unchecks the other three, sets only its own
        // preview to the current size drawable, hides the rest, then hands its index (0 to 3) to
        // PrefsHelper under pref_badge_position.
        if (id == R.id.badge_popup_top_left) {
            mTopLeft.setChecked(true);
            mTopRight.setChecked(false);
            mBottomLeft.setChecked(false);
            mBottomRight.setChecked(false);
            mTopLeftImage.setImageResource(mBadgeSizeRes[mSize]);
            mTopLeftImage.setVisibility(View.VISIBLE);
            mTopRightImage.setVisibility(View.GONE);
            mBottomLeftImage.setVisibility(View.GONE);
            mBottomRightImage.setVisibility(View.GONE);
            PrefsHelper.getInstance(BadgeSettingActivity.this).putInt(0,
                    PrefsHelper.getDefaultPrefsName(BadgeSettingActivity.this), "pref_badge_position");
        } else if (id == R.id.badge_popup_top_right) {
            mTopLeft.setChecked(false);
            mTopRight.setChecked(true);
            mBottomLeft.setChecked(false);
            mBottomRight.setChecked(false);
            mTopRightImage.setImageResource(mBadgeSizeRes[mSize]);
            mTopLeftImage.setVisibility(View.GONE);
            mTopRightImage.setVisibility(View.VISIBLE);
            mBottomLeftImage.setVisibility(View.GONE);
            mBottomRightImage.setVisibility(View.GONE);
            PrefsHelper.getInstance(BadgeSettingActivity.this).putInt(1,
                    PrefsHelper.getDefaultPrefsName(BadgeSettingActivity.this), "pref_badge_position");
        } else if (id == R.id.badge_popup_bottom_left) {
            mTopLeft.setChecked(false);
            mTopRight.setChecked(false);
            mBottomLeft.setChecked(true);
            mBottomRight.setChecked(false);
            mBottomLeftImage.setImageResource(mBadgeSizeRes[mSize]);
            mTopLeftImage.setVisibility(View.GONE);
            mTopRightImage.setVisibility(View.GONE);
            mBottomLeftImage.setVisibility(View.VISIBLE);
            mBottomRightImage.setVisibility(View.GONE);
            PrefsHelper.getInstance(BadgeSettingActivity.this).putInt(2,
                    PrefsHelper.getDefaultPrefsName(BadgeSettingActivity.this), "pref_badge_position");
        } else if (id == R.id.badge_popup_bottom_right) {
            mTopLeft.setChecked(false);
            mTopRight.setChecked(false);
            mBottomLeft.setChecked(false);
            mBottomRight.setChecked(true);
            mBottomRightImage.setImageResource(mBadgeSizeRes[mSize]);
            mTopLeftImage.setVisibility(View.GONE);
            mTopRightImage.setVisibility(View.GONE);
            mBottomLeftImage.setVisibility(View.GONE);
            mBottomRightImage.setVisibility(View.VISIBLE);
            PrefsHelper.getInstance(BadgeSettingActivity.this).putInt(3,
                    PrefsHelper.getDefaultPrefsName(BadgeSettingActivity.this), "pref_badge_position");
        } else if (id == R.id.ll_badge_select_color) {
            // The picker is built in code rather than from a preference screen; onColorChanged
            // seeds it with the stored color before the dialog opens.
            ColorPickerPreference colorPickerPreference = new ColorPickerPreference(BadgeSettingActivity.this);
            colorPickerPreference.setKey("pref_badge_color");
            colorPickerPreference.alphaSliderEnabled = false;
            colorPickerPreference.hexValueEnabled = false;
            colorPickerPreference.onColorChanged(SettingsProvider.getBadgeColor(BadgeSettingActivity.this));
            colorPickerPreference.showDialog();
            // When a color is chosen, the swatch and the four previews are redrawn first, and then
            // the int is stored under pref_badge_color.
            colorPickerPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                mColor = (int) newValue;
                mBadgeColor.setImageDrawable(new CircularBadge(getResources(), mColor));
                setImageColorFilter();
                Context context = getApplicationContext();
                PrefsHelper.getInstance(context).putInt(mColor, PrefsHelper.getDefaultPrefsName(context), "pref_badge_color");
                return true;
            });

        } else if (id == R.id.ll_badge_size) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, Themes.getMaterialDialogTheme(BadgeSettingActivity.this));
            // The current size is read back from preferences, default 1, so the dialog opens with
            // the saved choice marked.
            int defaultBadgeSizeRes = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .getInt("pref_badge_size", 1);
            builder.setSingleChoiceItems(R.array.badge_size_array,
                    defaultBadgeSizeRes, (dialogInterface, i) -> {
                        String[] stringArray1 = getResources().getStringArray(R.array.badge_size_array);
                        mBadgeSize.setText(stringArray1[i]);
                        // mSize has to change before updateBadgeImage, which draws
                        // mBadgeSizeRes[mSize]; for example picking index 0 puts shape_badge on
                        // the visible corner.
                        mSize = i;
                        updateBadgeImage();
                        Context context = getApplicationContext();
                        PrefsHelper.getInstance(context).putInt(i, PrefsHelper.getDefaultPrefsName(context),
                                "pref_badge_size");
                        dialogInterface.dismiss();
                    });
            builder.setCancelable(true);
            builder.getBackground();
            builder.show();
        } else if (id == R.id.ll_edit_notification) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, Themes.getMaterialDialogTheme(BadgeSettingActivity.this));
            // keyItems and valueItems run in parallel: the stored key is badge_dots or badge_num,
            // while the label comes from resources.
            String[] keyItems = new String[]{"badge_dots", "badge_num"};
            String[] valueItems = new String[]{getResources().getString(R.string.badge_style_dots), getResources().getString(R.string.badge_style_number)};
            // The preselected row comes from the label on screen: if it reads the dots label the
            // index is 0, otherwise 1.
            int itemIndex = (TextUtils.equals(valueItems[0], mBadgeStyle.getText())) ? 0 : 1;
            builder.setSingleChoiceItems(valueItems, itemIndex,
                    (dialogInterface, i) -> {
                        mBadgeStyle.setText(valueItems[i]);
                        // The stored key is what onCreate compares with badge_dots the next time
                        // this screen opens.
                        SettingsProvider.putString(getApplicationContext(), "pref_badge_only_dots", keyItems[i]);
                        dialogInterface.dismiss();
                    });
            builder.setCancelable(true);
            builder.show();
            Drawable background = builder.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize(
                        (int) (20 * Resources.getSystem().getDisplayMetrics().density));
            }
        } else if (id == R.id.ll_gmail_badge_setting) {
            // The launcher settings screen opens only when Security.showPrimeDialog returns true.
            if (Security.showPrimeDialog(this)) {
                SettingsActivity.startLauncherSetting(this);
            }
        }
    }

    /**
     * 设置角标图标
     */
    private void updateBadgeImage() {
        // The position is re-read from preferences because onClick writes new corners there
        // without updating mPosition. For example, after a tap on bottom-left the stored 2 is used
        // even though mPosition still holds the startup value.
        mPosition = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt("pref_badge_position", 1);
        // Only the visible corner gets the new drawable; the others pick up mSize when their
        // corner is next tapped.
        switch (mPosition) {
        case 0:
            mTopLeftImage.setImageResource(mBadgeSizeRes[mSize]);
            break;
        case 1:
            mTopRightImage.setImageResource(mBadgeSizeRes[mSize]);
            break;
        case 2:
            mBottomLeftImage.setImageResource(mBadgeSizeRes[mSize]);
            break;
        case 3:
            mBottomRightImage.setImageResource(mBadgeSizeRes[mSize]);
            break;
        }

    }
}
