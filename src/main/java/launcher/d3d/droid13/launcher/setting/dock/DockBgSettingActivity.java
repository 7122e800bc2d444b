/*
 * Settings screen for the dock background, where the user switches the background on or off and
 * picks a shape, a color, an opacity and a navigation bar background option. Every change is
 * previewed live on a DockShapeDrawable set as the background of a RecyclerView that shows the
 * current dock icons. onCreate loads the five values from SettingsProvider into fields, builds the
 * drawable from them and then syncs the widgets. After that, each change updates both its field
 * and the drawable, and onStop writes the fields back. The static helpers take the activity as an
 * explicit argument, and setNavEnable, applyDockEnable and getShapeDrawable depend on mDrawable,
 * which exists only after onCreate.
 */
package launcher.d3d.droid13.launcher.setting.dock;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.ironsource.sdk.mediation.R;
import com.umeng.analytics.MobclickAgent;


import java.util.Map;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.Utilities;

import colorpicker.ColorSwatchDrawable;

import app.util.ToastUtils;

import listener.ConfirmClickListener;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;

public class DockBgSettingActivity extends AppCompatActivity implements View.OnClickListener
        , RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Used both as View.VISIBLE in setVisibility and as a fully transparent drawable alpha.
     */
    public static final int ZERO = 0;

    private SwitchCompat mDockBgEnable;
    private boolean mDockEnable;
    private FrameLayout mNavigationFl;
    private View mDisableView;
    /**
     * Shape code from 1 to 5, matching the radio buttons in onCheckedChanged; code 1 is the
     * platform shape, for which the navigation bar switch is disabled.
     */
    private int mShape;
    private int mColor;
    /**
     * Seek bar value, read with a default of 80 and stored as is; the drawable gets 255 scaled by
     * (100 - mAlpha) / 100, so 0 gives a fully opaque 255 and 100 gives 0.
     */
    private int mAlpha;
    /**
     * Tint for the checked shape button's compound drawables, created in onCreate before the check
     * call that first fires onCheckedChanged.
     */
    private PorterDuffColorFilter mColorFilter;
    private DockShapeDrawable mDrawable;
    private TextView mShapeTitle;
    private RadioGroup mShapeGroup;
    private RadioButton mPlatform;
    private RadioButton mRect;
    private RadioButton mRound;
    private RadioButton mHalfRound;
    private RadioButton mArc;
    private TextView mColorTitle;
    private ImageView mColorIcon;
    private TextView mSeekBatTitle;
    private SeekBar mSeekBar;
    private TextView mProgress;
    private FrameLayout mPreviewContent;
    private RecyclerView mPreviewRecyclerView;
    private SwitchCompat mNavigationEnable;
    private boolean mNavEnable;
    private Toolbar toolbar;
    /**
     * Set only when the device has a navigation bar, and added to the preview height.
     */
    private int mNavBarHeight;

    /**
     * Records the choice and forwards it to the preview drawable, so mDrawable must already be
     * built by onCreate.
     */
    public static void setNavEnable(DockBgSettingActivity activity, boolean enable) {
        activity.mNavEnable = enable;
        activity.mDrawable.setNavEnable(activity.mNavEnable);
    }

    /**
     * Switches the screen between enabled and disabled. When off, the preview becomes transparent;
     * when on, it gets the alpha derived from the current opacity. setEnable greys out the
     * controls and makes them unclickable, and the mask view is hidden (8 is View.GONE) when
     * enabled or shown when disabled, so taps on the disabled area reach onClick.
     */
    public static void applyDockEnable(DockBgSettingActivity activity, boolean enable) {
        if (enable) {
            // opacity percent is inverted into a 0-255 alpha
            int alpha = (int) ((float) (100 - activity.mAlpha) / 100.0F * 255.0F);
            activity.mDrawable.setAlpha(alpha);
        } else {
            activity.mDrawable.setAlpha(ZERO);
        }

        activity.setEnable(enable);
        activity.mDisableView.setVisibility(enable ? 8 : ZERO);
        activity.mDockEnable = enable;
    }

    /**
     * These accessors are used by the color picker listener in onClick.
     */
    public static int getDockColor(DockBgSettingActivity activity) {
        return activity.mColor;
    }

    public static ImageView getColorIcon(DockBgSettingActivity activity) {
        return activity.mColorIcon;
    }

    public static DockShapeDrawable getShapeDrawable(DockBgSettingActivity activity) {
        return activity.mDrawable;
    }

    public static void setDockColor(DockBgSettingActivity activity, int color) {
        activity.mColor = color;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Re-enabled on every change so that leaving the platform shape restores the switch; the
        // platform case below turns it off again.
        mNavigationEnable.setEnabled(true);

        for (int i = 0; i < mShapeGroup.getChildCount(); i++) {
            View child = mShapeGroup.getChildAt(i);
            if ((child instanceof TextView)) {
                Drawable[] drawables = ((TextView) child).getCompoundDrawables();
                int count = drawables.length;
                for (int j = 0; j < count; j++) {
                    Drawable drawable = drawables[j];
                    if (drawable != null) {
                        drawable.setColorFilter(null);
                    }
                }
            }
        }

        TextView checkedView = findViewById(checkedId);
        PorterDuffColorFilter colorFilter = mColorFilter;
        for (Drawable drawable : checkedView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        // An id outside these five leaves mShape and the drawable unchanged, although the tint
        // above has already moved.
        switch (checkedId) {
            case R.id.bg_shape_platform:
                mShape = 1;
                mDrawable.setShape(mShape);
                mNavigationEnable.setEnabled(false);
                break;
            case R.id.bg_shape_round:
                mShape = 3;
                mDrawable.setShape(mShape);
                break;
            case R.id.bg_shape_arc:
                mShape = 5;
                mDrawable.setShape(mShape);
                break;
            case R.id.bg_shape_rect:
                mShape = 2;
                mDrawable.setShape(mShape);
                break;
            case R.id.bg_shape_half_round:
                mShape = 4;
                mDrawable.setShape(mShape);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Handles taps on the color swatch and on the disable mask; the swatch's listener is
        // attached only while the dock background is enabled (see setEnable).
        switch (view.getId()) {
            case R.id.base_color_id:

                // A new picker is built for each tap and keyed to the same preference as the
                // stored color. It is seeded with the value stored under that key, or with the
                // dock_background_color resource when nothing is saved.
                final ColorPickerPreference preference = new ColorPickerPreference(this);
                preference.setKey("ui_dock_background_color");
                preference.alphaSliderEnabled = true;
                preference.hexValueEnabled = false;
                preference.onColorChanged(SettingsProvider.getIntCustomDefault(this,
                        getResources().getInteger(R.color.dock_background_color), "ui_dock_background_color"));
                preference.showDialog();
                // Attached after showDialog; it updates mColor, the swatch and the preview
                // together and returns true to accept the value.
                preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public final boolean onPreferenceChange(Preference preferences, Object objects) {
                        int newColor = (Integer) objects;
                        // Picking the current color leaves local state and the preview untouched.
                        if (getDockColor(DockBgSettingActivity.this) == newColor) {
                            return true;
                        }
                        setDockColor(DockBgSettingActivity.this, newColor);
                        getColorIcon(DockBgSettingActivity.this).setImageDrawable(new ColorSwatchDrawable(getResources(), newColor));
                        getShapeDrawable(DockBgSettingActivity.this).setColor(getDockColor(DockBgSettingActivity.this));
                        return true;
                    }
                });
                break;
            // The mask is visible only while the dock background is off, so a tap there tells the
            // user why the controls do not respond.
            case R.id.enable_mask:
                if (!mDockEnable) {
                    ToastUtils.makeText(getApplicationContext(),
                            R.string.msg_setting_dock_enable_tips, 0).show();
                }

        }

    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.uidock_background_setting_activity);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = this.getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setNavigationIcon(2131231853);
        toolbar.setTitle(R.string.setting_dock_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Draws edge to edge: translucent bars are cleared, content is laid out behind the status
        // and navigation bars, and the navigation bar is made transparent so the preview can
        // extend under it.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Moves the toolbar's parent down by the status bar height, because the layout flags above
        // would otherwise place the toolbar under the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) toolbar.getParent()).getLayoutParams();
        layoutParams.topMargin = Utilities.getStatusBarHeight(this);
        ((ViewGroup) toolbar.getParent()).setLayoutParams(layoutParams);

        this.mDockBgEnable = (SwitchCompat) this.findViewById(R.id.dock_switch);
        this.mDockBgEnable.setOnCheckedChangeListener(new ConfirmClickListener(this,1));
        this.mNavigationFl = (FrameLayout) this.findViewById(R.id.navigation_bar_fl);
        this.mDisableView = this.findViewById(R.id.enable_mask);
        this.mDisableView.setOnClickListener(this);
        this.mShapeTitle = (TextView) this.findViewById(R.id.arrangement_title_text_view_id);
        this.mShapeGroup = (RadioGroup) this.findViewById(R.id.shape_group);
        this.mShapeGroup.setOnCheckedChangeListener(this);
        this.mPlatform = (RadioButton) this.findViewById(R.id.bg_shape_platform);
        this.mRect = (RadioButton) this.findViewById(R.id.bg_shape_rect);
        this.mRound = (RadioButton) this.findViewById(R.id.bg_shape_round);
        this.mHalfRound = (RadioButton) this.findViewById(R.id.bg_shape_half_round);
        this.mArc = (RadioButton) this.findViewById(R.id.bg_shape_arc);
        this.mColorTitle = (TextView) this.findViewById(R.id.base_color_title_id);
        this.mColorIcon = (ImageView) this.findViewById(R.id.base_color_id);
        this.mSeekBatTitle = (TextView) this.findViewById(R.id.change_opacity_title_id);
        this.mSeekBar = (SeekBar) this.findViewById(R.id.dock_seekbar);
        this.mSeekBar.setOnSeekBarChangeListener(this);
        this.mProgress = (TextView) this.findViewById(R.id.change_opacity_progress_text_view_id);
        this.mPreviewContent = (FrameLayout) this.findViewById(R.id.preview_content);
        this.mPreviewRecyclerView = (RecyclerView) this.findViewById(R.id.dock_preview_content);
        // The grid gets one column per dock icon. GridLayoutManager rejects a span count below 1,
        // so an empty dock sets no layout manager and the preview shows no cells.
        Map<Integer, Drawable> dockIcons = Launcher.getDockIcons();
        DockPreviewAdapter adapter = new DockPreviewAdapter(DockBgSettingActivity.this, dockIcons);
        adapter.setFolders(Launcher.getDockFolderIcons());
        if (dockIcons.size() > 0) {
            mPreviewRecyclerView.setLayoutManager(new GridLayoutManager(DockBgSettingActivity.this, dockIcons.size()));
        }
        mPreviewRecyclerView.setAdapter(adapter);
        mNavigationEnable = findViewById(R.id.navigation_bar_enable_switch);
        mNavigationEnable.setOnCheckedChangeListener(new com.google.android.material.chip.a_2(this, 1));
        // Without a navigation bar, the navigation background option is hidden. Otherwise the
        // preview is made 120dp plus the bar height, so its lower part sits behind the transparent
        // bar.
        if (!Utilities.hasNavBar(getResources())) {
            this.mNavigationFl.setVisibility(View.GONE);
        } else {
            this.mNavBarHeight = Utilities.getNavBarHeight(getResources());
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) this.mPreviewContent.getLayoutParams();
            previewParams.height = Utilities.pxFromDp(120.0F, displayMetrics) + this.mNavBarHeight;
            this.mPreviewContent.setLayoutParams(previewParams);
        }
        this.mColorFilter = new PorterDuffColorFilter(this.getResources().getColor(R.color.textColor), PorterDuff.Mode.SRC_ATOP);
        this.mShape = SettingsProvider.getIntCustomDefault(DockBgSettingActivity.this, getResources().getInteger(R.integer.dock_background_shape)
                , "ui_dock_background_shape");
        this.mColor = SettingsProvider.getIntCustomDefault(DockBgSettingActivity.this, getResources().getInteger(R.color.dock_background_color)
                , "ui_dock_background_color");
        this.mAlpha = SettingsProvider.getIntCustomDefault(DockBgSettingActivity.this, 80
                , "ui_dock_background_alpha");
        this.mDockEnable = SettingsProvider.getBooleanCustomDefault(DockBgSettingActivity.this, "ui_dock_background_enable", getResources().getBoolean(R.bool.dock_background_enable));
        this.mNavEnable = SettingsProvider.getBooleanCustomDefault(DockBgSettingActivity.this, "ui_dock_navigation_bar_bg_enable", getResources().getBoolean(R.bool.dock_navigation_bar_bg_enable));
        // Same conversion as in onProgressChanged: the default 80 gives (100 - 80) / 100 * 255 =
        // 51 after the int cast truncates.
        int dockBackground = (int) ((float) (100 - this.mAlpha) / 100.0F * 255.0F);
        // Built before the widgets are synced, because the check and setProgress calls below fire
        // listeners that use mDrawable.
        this.mDrawable = new DockShapeDrawable(this, this.mShape, this.mColor, dockBackground, this.mNavEnable);
        this.mDockBgEnable.setChecked(this.mDockEnable);
        // setEnable reads mShape, so it must run after mShape has been loaded.
        this.setEnable(this.mDockEnable);
        int checkedId;
        // Codes 2 to 5 select their own buttons; code 1 and any other stored value select the
        // platform button.
        switch (this.mShape) {
            case 2:
                checkedId = R.id.bg_shape_rect;
                break;
            case 3:
                checkedId = R.id.bg_shape_round;
                break;
            case 4:
                checkedId = R.id.bg_shape_half_round;
                break;
            case 5:
                checkedId = R.id.bg_shape_arc;
                break;
            default:
                checkedId = R.id.bg_shape_platform;
        }
        // check fires onCheckedChanged when the selection changes, which tints the button and sets
        // the shape on the drawable that has just been built.
        mShapeGroup.check(checkedId);
        mColorIcon.setImageDrawable(new ColorSwatchDrawable(getResources(), this.mColor));
        // setProgress fires onProgressChanged when the value changes, and that resets the drawable
        // alpha, so the disabled case below must zero the alpha after this call.
        mSeekBar.setProgress(this.mAlpha);
        this.mProgress.setText(String.format(this.getResources().getString(R.string.setting_dock_opacity_text), this.mAlpha));
        if (!this.mDockEnable) {
            this.mDrawable.setAlpha(0);
        }
        mPreviewRecyclerView.setBackground(mDrawable);
        this.mNavigationEnable.setChecked(this.mNavEnable);
        mDrawable.setIsSetting(true);
    }

    /**
     * Greys out or restores the titles, enables or disables every control and shape button, and
     * swaps ripple backgrounds and click listeners. The navigation switch is enabled only when the
     * dock background is on and the shape is not the platform one (code 1).
     */
    private void setEnable(boolean enable) {
        int color = ContextCompat.getColor(this, enable ? R.color.white : R.color.dicable_text);
        mShapeTitle.setTextColor(color);
        mColorTitle.setTextColor(color);
        mSeekBatTitle.setTextColor(color);
        mNavigationEnable.setTextColor(color);
        mShapeGroup.setEnabled(enable);
        mColorIcon.setEnabled(enable);
        mSeekBar.setEnabled(enable);
        mNavigationEnable.setEnabled(enable && mShape != 1);

        for (int i = 0; i < mShapeGroup.getChildCount(); i++) {
            mShapeGroup.getChildAt(i).setEnabled(enable);
        }

        // Attaching a click listener also makes a view clickable again, so the enabled branch does
        // not need setClickable for the swatch and the switch.
        if (enable) {
            mColorIcon.setOnClickListener(this);
            mNavigationEnable.setOnClickListener(this);
            mPlatform.setBackgroundResource(R.drawable.ripple_effect_bright);
            mRect.setBackgroundResource(R.drawable.ripple_effect_bright);
            mRound.setBackgroundResource(R.drawable.ripple_effect_bright);
            mHalfRound.setBackgroundResource(R.drawable.ripple_effect_bright);
            mArc.setBackgroundResource(R.drawable.ripple_effect_bright);
            mNavigationEnable.setBackgroundResource(R.drawable.ripple_effect_bright);
            mPlatform.setClickable(true);
            mRect.setClickable(true);
            mRound.setClickable(true);
            mHalfRound.setClickable(true);
            mArc.setClickable(true);
        } else {
            // Clearing a listener does not make a view unclickable, hence the explicit
            // setClickable(false) calls below.
            mColorIcon.setOnClickListener(null);
            mNavigationEnable.setOnClickListener(null);
            mPlatform.setBackground(null);
            mRect.setBackground(null);
            mRound.setBackground(null);
            mHalfRound.setBackground(null);
            mArc.setBackground(null);
            mNavigationEnable.setBackground(null);
            mPlatform.setClickable(false);
            mRect.setClickable(false);
            mRound.setClickable(false);
            mHalfRound.setClickable(false);
            mArc.setClickable(false);
            mColorIcon.setClickable(false);
            mNavigationEnable.setClickable(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item also finishes the activity, like the navigation click listener set
        // in onCreate.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.mAlpha = progress;
        this.mProgress.setText(String.format(this.getResources().getString(R.string.setting_dock_opacity_text), this.mAlpha));
        int alpha = (int) ((float) (100 - this.mAlpha) / 100.0F * 255.0F);
        this.mDrawable.setAlpha(alpha);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStop() {
        // Persists all five fields under the keys that onCreate reads, so any way of leaving the
        // screen saves the edits, not only the back button.
        SettingsProvider.putBoolean(DockBgSettingActivity.this, "ui_dock_background_enable", this.mDockEnable);
        SettingsProvider.putInt(DockBgSettingActivity.this, "ui_dock_background_shape", this.mShape);
        SettingsProvider.putInt(DockBgSettingActivity.this, "ui_dock_background_color", this.mColor);
        SettingsProvider.putInt(DockBgSettingActivity.this, "ui_dock_background_alpha", this.mAlpha);
        SettingsProvider.putBoolean(DockBgSettingActivity.this, "ui_dock_navigation_bar_bg_enable", this.mNavEnable);
        super.onStop();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
