/*
 * Shows a settings screen that previews and edits how icons and their labels look on either the
 * desktop or the app drawer, chosen by the "AppearanceType" extra. onCreate takes the preview
 * BubbleTextViews from one layout parent, fills them with the first installed apps, then reads
 * each stored setting (icon scale, label colour, size, shadow, double lines, visibility). Each
 * setting is applied to every preview icon and loaded into its control. Each control's listener
 * saves the new value under the same key it was read from and reapplies it to the same icon list,
 * so preview and stored settings stay in step. Static accessors and apply methods take the
 * activity as an argument so that anonymous and separate listener objects can reach its private
 * state.
 */
package launcher.d3d.droid13.launcher.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import app.gesture.BitmapUtils;
import app.task.PrefsHelper;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;

import launcher.d3d.droid13.launcher.AllAppsList;
import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.LauncherAppState;

import callbacks.ConfirmClickListener;

import listeners.PopupCloseListener;
import listeners.TextVisibleChangeListener;

/**
 * Fields are filled once in onCreate and then shared by every listener the activity creates.
 */
public class IconLayoutActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Every child of this parent must be a BubbleTextView, because the collecting loop casts each
     * one and would throw ClassCastException otherwise.
     */
    private LinearLayout      mPreviewIconParent;
    private Toolbar           mToolbar;
    private TextView          mIconSizeTextView;
    private AppCompatSeekBar  mLabelSizeSeekBar;
    private SwitchCompat      mLabelVisibleSwitch;
    private SwitchCompat      mLabelShadowCheckBox;
    private SwitchCompat      mLabelDoubleLineCheckBox;
    private ColorPickerSwatch mLabelColorSwatch;
    private AppCompatSeekBar  mIconSizeSeekBar;
    private Context           mContext;
    private DeviceProfile     mDeviceProfile;

    private AllAppsList mAppsList;
    private ViewGroup mcontainerView;
    /**
     * This default is always overwritten in onCreate from the intent extra.
     */
    private int mLayoutType = 1;// 0 == Drawer, 1 == Desktop
    /**
     * Raw list of the preview icons in child order; all setting changes are reapplied by iterating
     * it.
     */
    private final ArrayList mIcons = new ArrayList();
	
	@Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations makes the screen open without a transition; onPause does
        // the same for leaving.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_icon_layout);
		
		// The application context is kept for settings and the device profile, so it stays valid
		// beyond this activity.
		mContext = this.getApplicationContext();
        LauncherAppState app = LauncherAppState.getInstance(mContext);
        mDeviceProfile = app.getInvariantDeviceProfile().getDeviceProfile(mContext);
        float density = getResources().getDisplayMetrics().density;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Any value other than exactly "desktop", including a missing key, selects the drawer keys
        // and defaults.
        String chooseValue = bundle.getString("AppearanceType");
        if (TextUtils.equals("desktop", chooseValue)) {
            mLayoutType = 1;
        } else {
            mLayoutType = 0;
        }

        mToolbar = findViewById(R.id.toolbar);
        mcontainerView = findViewById(R.id.view_container);
        mPreviewIconParent = findViewById(R.id.preview_icon_parent);
        for (int i = 0; i < mPreviewIconParent.getChildCount(); ++i) {
            mIcons.add((BubbleTextView) mPreviewIconParent.getChildAt(i));
        }

        if (mLayoutType == 0) {
            String Style = BitmapUtils.getDrawerBgColorStyle(this);
            int customColor = BitmapUtils.getDrawerBgColor(this);
            // Only these four named drawer styles copy the drawer colour onto the preview
            // container; any other style keeps the layout's own background.
            if (TextUtils.equals(Style,"Dark") || TextUtils.equals(Style,"Transparent") || TextUtils.equals(Style,"Light") || TextUtils.equals(Style,"Custom")) {
                mcontainerView.setBackgroundColor(customColor);
            }
        }

        mIconSizeSeekBar = findViewById(R.id.icon_size_seekbar);
        com.material.widget.Switch KeepScale = findViewById(R.id.icon_size_keepscale_checkbox);
        mIconSizeTextView = findViewById(R.id.icon_size_text);

        mLabelVisibleSwitch = findViewById(R.id.texttype_visible_checkbox);
        mLabelSizeSeekBar = findViewById(R.id.texttype_text_size_seekbar);
		
        View mTextLine = findViewById(R.id.texttype_text_size_line);
        View mShadowLine = findViewById(R.id.texttype_text_shadow_line);
        mLabelShadowCheckBox = findViewById(R.id.texttype_text_shadow_checkbox);
		mLabelDoubleLineCheckBox = findViewById(R.id.texttype_text_double_line_checkbox);
        mLabelColorSwatch = findViewById(R.id.texttype_icons_color_panel);

        mToolbar.setTitle(mLayoutType == 1 ? getResources().getString(R.string.desktop_grid) : getResources().getString(R.string.drawer_grid));
        setSupportActionBar(mToolbar);
        Window window = getWindow();
        // Clearing translucency and enabling system bar drawing is needed for setStatusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.bg_app_color));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
				finish();
            }
        });

        // The app list can be empty, in which case the preview icons keep whatever the layout gave
        // them.
        mAppsList = app.getModel().mBgAllAppsList;

        if (mAppsList.data.size() > 0) {
            // The first apps in list order fill the preview icons one to one; apps beyond the icon
            // count are skipped.
            for (int i = 0; i < mAppsList.data.size(); ++i) {
                if (i < mIcons.size()) {
					((BubbleTextView) mIcons.get(i)).applyFromApplicationInfo(mAppsList.data.get(i));
				}
            }
        }

        // Declared final so the seek bar listener below can capture the key chosen for this
        // layout.
        final String keyScale;
        if (mLayoutType == 0) {
            keyScale = "ui_drawer_icon_scale";
        } else {
            keyScale = "ui_desktop_icon_scale";
        }

        float iconScale = SettingsProvider.getFloatCustomDefault(mContext, keyScale);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) mIcons) {
            icon.updateIconScale(iconScale);
        }
        // Seek bar progress 0 corresponds to an icon scale of 80 %
        int scaleProgress = (int) (iconScale*100 - 80);
        // Progress is set before the listener is attached, so loading does not write the setting
        // back; setProgress clamps the value into the bar's range. Example: scale 1.0 gives
        // progress 20 and the text "100 %".
        mIconSizeSeekBar.setProgress(scaleProgress);
        mIconSizeTextView.setText((80+scaleProgress) + " %");
        mIconSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, so the setting is saved and the preview rescaled
                // on each step of a drag, not only on release.
                TextView text = IconLayoutActivity.getIconSizeTextView(IconLayoutActivity.this);
				text.setText((80+progress) + " %");
				// Example: progress 35 gives 115 % and a stored scale of 1.15.
				final float scale = (float) ((80+progress) * 0.01);

				Context context = getActivityContext(IconLayoutActivity.this);
				// Saved through PrefsHelper into the default preferences file under the key read
				// earlier, so reopening the screen shows this value.
				PrefsHelper.getInstance(context).putFloat(PrefsHelper.getDefaultPrefsName(context), keyScale, scale);

                for (BubbleTextView icon : (ArrayList<BubbleTextView>) getIcons(IconLayoutActivity.this)) {
                    icon.updateIconScale(scale);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
			
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
			
            }
        });


        final String keyColor;
        // This local hides the field of the same name; both branches assign it the application
        // context.
        Context mContext = null;
        int defaultColor = 0;
        if (mLayoutType == 1) {
            keyColor = "ui_desktop_text_color_dark";
            mContext = this.mContext;
            defaultColor =
                    ContextCompat.getColor(mContext, R.color.desktop_text_color_dark);
        } else {
            keyColor = "ui_drawer_text_color";
            mContext = this.mContext;
            defaultColor =
                    ContextCompat.getColor(mContext, R.color.drawer_text_color);
        }
        // The resource colour for the current layout is the fallback when no colour has been
        // stored yet.
        int textColor = SettingsProvider.getIntCustomDefault(mContext, defaultColor, keyColor);

        for (BubbleTextView icon : (ArrayList<BubbleTextView>) mIcons) {
            icon.setTextColor(textColor);
        }
        mLabelColorSwatch.setColor(textColor);
        mLabelColorSwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh, unattached preference is built on every click only to host the colour
                // dialog; alpha and hex entry are enabled on it.
                ColorPickerPreference pref = new ColorPickerPreference(IconLayoutActivity.this);
                pref.setKey(keyColor);
                pref.alphaSliderEnabled = true;
                pref.hexValueEnabled = true;
                int defaultColor = ContextCompat.getColor(IconLayoutActivity.this,
                        mLayoutType == 1 ? R.color.desktop_text_color_dark : R.color.drawer_text_color);
                // The colour is read again from settings here so the dialog starts from the last
                // saved choice, not the one loaded at startup.
                int mColor = SettingsProvider.getIntCustomDefault(IconLayoutActivity.this,
                        defaultColor , keyColor);
				pref.onColorChanged(mColor);
                pref.showDialog();

                pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // The new value is unboxed as an int colour; it is saved, shown on the
                        // swatch and applied to every preview label, and returning true accepts
                        // the change.
                        int newColor = (int) newValue;
                        SettingsProvider.putInt(IconLayoutActivity.this, keyColor, newColor);
                        getLabelColorSwatch(IconLayoutActivity.this).setColor(newColor);
                        for (BubbleTextView icon : (ArrayList<BubbleTextView>) getIcons(IconLayoutActivity.this)) {
                                icon.setTextColor(newColor);
                        }
                        return true;
                    }
                });
            }
        });

        final String keySize;
        Context sContext = null;
        if (mLayoutType == 1) {
            keySize = "ui_desktop_text_size";
            sContext = this.mContext;
        } else {
            keySize = "ui_drawer_text_size";
            sContext = this.mContext;
        }
        float textSize = SettingsProvider.getFloatCustomDefault(sContext, keySize);

        // Label size in pixels is the device profile's base size for this layout times the stored
        // factor, e.g. 36 px × 1.2 = 43.2 px.
        float nowSize = (mLayoutType == 1 ? mDeviceProfile.iconTextSizePx : mDeviceProfile.allAppsIconTextSizePx)*textSize;
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) mIcons) {
           		icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, nowSize);
        }
        // Progress is factor × 10 − 8, so a factor of 1.0 maps to progress 2.
        mLabelSizeSeekBar.setProgress((int) (textSize*10 - 8));
        mLabelSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the mapping above: progress 4 gives a factor of 1.2.
                float scale = (8+progress) * 0.1f;

				Context context = getActivityContext(IconLayoutActivity.this);
				PrefsHelper.getInstance(context).putFloat(PrefsHelper.getDefaultPrefsName(context), keySize, scale);

                // The size is recomputed from the profile's base size each time, so repeated moves
                // never compound the scaling.
                float iNowSize = (getLayoutType(IconLayoutActivity.this) == 1 ? getDeviceProfile2(IconLayoutActivity.this).iconTextSizePx : getDeviceProfile2(IconLayoutActivity.this).allAppsIconTextSizePx)*scale;
                for (BubbleTextView icon : (ArrayList<BubbleTextView>) getIcons(IconLayoutActivity.this)) {
                        icon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iNowSize);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) { }

            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        // Desktop key and a default of true unless the drawer branch below replaces both with the
        // drawer key and false.
        String keyShadow = "ui_desktop_text_shadow";
        boolean isShadowed = false;
        if (mLayoutType==1) {
            isShadowed =
                    SettingsProvider.getBooleanCustomDefault(this.mContext, "ui_desktop_text_shadow", true);
        } else {
            keyShadow = "ui_drawer_text_shadow";
            isShadowed =
                    SettingsProvider.getBooleanCustomDefault(this.mContext, "ui_drawer_text_shadow", false);
        }
        mLabelShadowCheckBox.setChecked(isShadowed);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) mIcons) {
            icon.setShadow(isShadowed);
        }
		
		// Shadow switch changes go to a ConfirmClickListener built with this activity, the shadow
		// key chosen above and the value 1.
		mLabelShadowCheckBox.setOnCheckedChangeListener(new ConfirmClickListener(this, keyShadow, 1));
		
		String keyDoubleLines = "ui_desktop_text_double_lines";
        if (mLayoutType==0) {
            keyDoubleLines = "ui_drawer_text_double_lines";
        }
        // Double-line labels default to off for both layouts.
        boolean isDoubleLined = SettingsProvider.getBooleanCustomDefault(this.mContext, keyDoubleLines, false);
        mLabelDoubleLineCheckBox.setChecked(isDoubleLined);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) mIcons) {
			// Two-line mode turns off single-line, allows two lines and ends overflowing text with
			// an ellipsis; otherwise one line is forced.
			if(isDoubleLined) {
				icon.setSingleLine(false);
				icon.setMaxLines(2);
				icon.setEllipsize(TextUtils.TruncateAt.END);
			} else icon.setSingleLine();
        }
		
		mLabelDoubleLineCheckBox.setOnCheckedChangeListener(new PopupCloseListener(this, keyDoubleLines));

        String keyVisible = "ui_desktop_text_visible";
        if (mLayoutType==0) {
            keyVisible = "ui_drawer_text_visible";
        }
        // Labels default to visible for both layouts.
        boolean isVisible = SettingsProvider.getBooleanCustomDefault(this.mContext, keyVisible, true);
        mLabelVisibleSwitch.setChecked(isVisible);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) mIcons) {
            icon.setTextVisibility(isVisible);
        }
		
        mLabelVisibleSwitch.setOnCheckedChangeListener(new TextVisibleChangeListener(this, keyVisible));
    }

    /**
     * The stored value is read from the shadow switch itself, while the preview icons receive the
     * isChecked argument.
     */
    public static void applyTextShadow(IconLayoutActivity t, String key, boolean isChecked) {
        SettingsProvider.putBoolean(t.mContext, key, t.mLabelShadowCheckBox.isChecked());
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) t.mIcons) {
            icon.setShadow(isChecked);
        }
    }
	
	/**
	 * Reads the switch's current state, so it only saves the new mode once the switch has already
	 * toggled; the preview uses the same line rules as onCreate.
	 */
	public static void applyDoubleLineMode(IconLayoutActivity t, String key) {
		boolean isDoubleLined = t.mLabelDoubleLineCheckBox.isChecked();
		SettingsProvider.putBoolean(t.mContext, key, isDoubleLined);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) t.mIcons) {
			if(isDoubleLined) {
				icon.setSingleLine(false);
				icon.setMaxLines(2);
				icon.setEllipsize(TextUtils.TruncateAt.END);
			} else icon.setSingleLine();
        }
    }
	
	/**
	 * Saves the visibility under the given key and applies it to every preview label.
	 */
	public static void applyTextVisibility(IconLayoutActivity t, String key, boolean isVisible) {
        SettingsProvider.putBoolean(t.mContext, key, isVisible);
        for (BubbleTextView icon : (ArrayList<BubbleTextView>) t.mIcons) {
            icon.setTextVisibility(isVisible);
        }
    }

 /**
  * Returns the application context stored in onCreate; it is null before onCreate has run.
  */
 public static Context getActivityContext(IconLayoutActivity t) {
        return t.mContext;
    }

    /**
     * Used by the label size listener to read the base text sizes.
     */
    public static DeviceProfile getDeviceProfile2(IconLayoutActivity t) {
        return t.mDeviceProfile;
    }

    /**
     * Used by the icon scale listener to update the percentage text.
     */
    public static TextView getIconSizeTextView(IconLayoutActivity t) {
        return t.mIconSizeTextView;
    }

    /**
     * Returns the live list itself, so listeners act on the same preview icons the activity holds.
     */
    public static ArrayList getIcons(IconLayoutActivity t) {
        return t.mIcons;
    }

    /**
     * 1 means desktop, 0 means drawer, as chosen in onCreate.
     */
    public static int getLayoutType(IconLayoutActivity t) {
        return t.mLayoutType;
    }

    /**
     * Lets the colour change listener repaint the swatch after a new colour is picked.
     */
    public static ColorPickerSwatch getLabelColorSwatch(IconLayoutActivity t) {
        return t.mLabelColorSwatch;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Suppresses the exit animation, matching the one suppressed on creation.
        overridePendingTransition(0, 0);
    }
	
    @Override
    public final void onResume() {
        // Only delegates; nothing is reloaded when the screen returns.
        super.onResume();
    }
}
