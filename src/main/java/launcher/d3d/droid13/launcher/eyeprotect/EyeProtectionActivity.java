/*
 * Settings screen for the eye-protection tint overlay, with a master switch, a scheduled-mode
 * switch, start and end time pickers, and seek bars for tint color and brightness. Each control
 * writes its value to default shared preferences and pushes it at once to one of two overlay
 * backends, ColorViewToast or ColorViewManager. The backend is chosen once in onCreate and tracked
 * by isToast. Turning on either switch or opening a time picker first checks overlay permissions.
 * If a check fails, a dialog is shown and the switch is reverted with its listener detached, so
 * the revert does not run the handler again. Static helpers at the end expose the switches, time
 * views and overlay actions by activity reference.
 */
package launcher.d3d.droid13.launcher.eyeprotect;

import app.task.PrefsHelper;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.picker.DialogClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;


import app.overlay.OverlayPermissionListener;

import java.util.Calendar;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.setting.ToolBarActivity;
import launcher.d3d.droid13.launcher.util.Themes;

/**
 * 护眼模式
 */
public class EyeProtectionActivity extends ToolBarActivity
        implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Value written to pref_desktop_color_layer each time the master switch state is persisted.
     */
    public static final int DEFAULT_STATE = 0;
    private SwitchCompat mMasterSwitch;
    private SwitchCompat mTimeSwitch;

    private View mStartTimeContainer;
    private TextView mStartTime;

    private View mEndTimeContainer;
    private TextView mEndTime;

    private View mTemperatureContainer;
    private View mBrightnessContainer;
    private View mTimingSwitchContainer;
    private SeekBar mTemperatureSeekBar;
    private SeekBar mBrightnessSeekBar;
    /**
     * Exactly one of mManager and mToast is set in onCreate, and isToast decides which one every
     * overlay call goes to.
     */
    private ColorViewManager mManager;
    private ColorViewToast mToast;
    private boolean isToast;
    /**
     * Mirrors the master switch; the dismiss handler and the static helpers read and change it
     * too.
     */
    private boolean mEnable = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eye_protection_layout);

        mMasterSwitch = findViewById(R.id.eye_protection_switch);
        mMasterSwitch.setOnCheckedChangeListener(this);

        mTimeSwitch = findViewById(R.id.eye_protection_time_switch);
        mTimeSwitch.setOnCheckedChangeListener(this);


        mStartTimeContainer = findViewById(R.id.eye_protection_start_time_container);
        mStartTime = findViewById(R.id.eye_protection_start_time);
        mStartTimeContainer.setOnClickListener(this);

        mEndTimeContainer = findViewById(R.id.eye_protection_end_time_container);
        mEndTime = findViewById(R.id.eye_protection_end_time);
        mEndTimeContainer.setOnClickListener(this);

        mTemperatureContainer = findViewById(R.id.eye_protection_temperature_container);
        mBrightnessContainer = findViewById(R.id.eye_protection_brightness_container);

        mTimingSwitchContainer = findViewById(R.id.eye_protection_timing_switch_container);

        mTemperatureSeekBar = findViewById(R.id.eye_protection_temperature);
        // The listeners are attached before progress is restored below. A restored value that
        // differs from the bar's current one therefore runs onProgressChanged, which rewrites the
        // same pref and updates the overlay.
        mTemperatureSeekBar.setOnSeekBarChangeListener(this);
        mBrightnessSeekBar = findViewById(R.id.eye_protection_brightness);
        mBrightnessSeekBar.setOnSeekBarChangeListener(this);
        //根据MIUI版本选择护眼模式
        if (TextUtils.equals("Xiaomi", Build.BRAND) && Utilities.getMiuiVersion() == 8 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Only the brand check combined with system version 8 and an API below N_MR1 uses the
            // toast backend; every other device uses ColorViewManager.
            mToast = ColorViewToast.getInstance(this);
            mManager = null;
            isToast = true;
        } else {
            mManager = ColorViewManager.getInstance(this);
            mToast = null;
            isToast = false;
        }
        int color = PreferenceManager.getDefaultSharedPreferences(this).getInt(
                "pref_eye_protection_color", 0x40);
        // Stored color is 0..255 and the bar is 0..100. The default 0x40 = 64 shows as 100*64/255
        // = 25, and onProgressChanged turns 25 back into 64.
        mTemperatureSeekBar.setProgress(Math.round(100 * color / 255f));

        float brightness = PreferenceManager.getDefaultSharedPreferences(this)
                .getFloat("pref_eye_protection_brightness", 0);
        // Inverse of the 0.009 * progress mapping in onProgressChanged: a stored 0.45 gives about
        // 50, and the int cast truncates rather than rounds. The default 0 gives 0.
        mBrightnessSeekBar.setProgress((int) (brightness / 0.009f));

        boolean enable = EyeProtectionSp.getEyeProtection(this);
        // setChecked runs with the listener attached, so a change of state here goes through
        // onCheckedChanged's permission checks and persistence. mEnable is then set to the stored
        // value.
        mMasterSwitch.setChecked(enable);
        setEnable(enable);
        mEnable = enable;

        boolean controlWithTime = EyeProtectionSp.getProtectionTimeing(this);
        mTimeSwitch.setChecked(controlWithTime);

        String startTime = EyeProtectionSp.getStartTime(this);
        mStartTime.setText(startTime);

        String endTime = EyeProtectionSp.getEndTime(this);
        mEndTime.setText(endTime);
    }

    /**
     * Delegates to EyeProtectionSp; the static checkEffectiveTime exposes the same test.
     */
    private boolean isEffectiveTime() {
        return EyeProtectionSp.isEffectiveTime(this);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == mTemperatureSeekBar) {
            // Progress 0..100 maps to 0..255 with rounding, so 50 becomes 128.
            int color = Math.round(progress / 100.0f * 0xff);
            PrefsHelper.getInstance(EyeProtectionActivity.this).putInt(color, PrefsHelper.getDefaultPrefsName(EyeProtectionActivity.this), "pref_eye_protection_color");
            if (isToast) {
                mToast.update(color);
            } else {
                mManager.update(color);
            }
        } else if (seekBar == mBrightnessSeekBar) {
            // Brightness is 0.009 per step, so progress 0..100 stores 0.0..0.9; for example,
            // progress 50 stores 0.45.
            float brightness = 0.009f * progress;
            PrefsHelper.getInstance(EyeProtectionActivity.this).putFloat(PrefsHelper.getDefaultPrefsName(EyeProtectionActivity.this), "pref_eye_protection_brightness", brightness);
            if (isToast) {
                mToast.updateBrightness(brightness);
            } else {
                mManager.updateBrightness(brightness);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.eye_protection_switch) {
            mEnable = isChecked;
            if (mEnable && TextUtils.equals("Xiaomi", Build.BRAND) &&
                    (Utilities.getMiuiVersion() > 8 || Utilities.ATLEAST_NOUGAT_MR1) &&
                    !Themes.checkFloatWindowPermission(this)) {
                showOpenXiaomiSettingDialog();
                mMasterSwitch.setOnCheckedChangeListener(null);
                mMasterSwitch.setChecked(false);
                mMasterSwitch.setOnCheckedChangeListener(this);
                return;
            }
            if (mEnable && Utilities.ATLEAST_NOUGAT_MR1 && !Themes.checkWindowPermission(this)) {
                showDrawOverAppsPermissionRequestDialog();
                mMasterSwitch.setOnCheckedChangeListener(null);
                mMasterSwitch.setChecked(false);
                mMasterSwitch.setOnCheckedChangeListener(this);
                return;
            }
            // Persists the new state and resets the desktop color layer pref to DEFAULT_STATE
            // before adding or removing the overlay.
            EyeProtectionSp.setEyeProtection(this, mEnable);
            PrefsHelper.getInstance(this).putInt(DEFAULT_STATE, PrefsHelper.getDefaultPrefsName(this), "pref_desktop_color_layer");
            if (mEnable) {
                if (isToast) {
                    mToast.addView();
                } else {
                    mManager.addViewbyEyeProtectionMode();
                }
                setEnable(true);
            } else {
                setEnable(false);
                if (isToast) {
                    mToast.removeView();
                } else {
                    mManager.removeView();
                }
                // Turning protection off inside a scheduled window stores today's day of month in
                // pref_eye_protection_mode_regular_tag. EyeProtectionManager.onTimeChange skips
                // the scheduled turn-on while that tag equals today, so turning it off on the 14th
                // keeps it off until the day of month changes.
                if (EyeProtectionSp.getProtectionTimeing(this) && isEffectiveTime()) {
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    PrefsHelper.getInstance(this).putInt(today, PrefsHelper.getDefaultPrefsName(this), "pref_eye_protection_mode_regular_tag");
                    Toast.makeText(this, "Eye protection mode will turn on at the next available time.", Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.eye_protection_time_switch) {
            if (isChecked && TextUtils.equals("Xiaomi", Build.BRAND) &&
                    (Utilities.getMiuiVersion() > 8 || Utilities.ATLEAST_NOUGAT_MR1) &&
                    !Themes.checkFloatWindowPermission(this)) {
                showOpenXiaomiSettingDialog();
                mTimeSwitch.setOnCheckedChangeListener(null);
                mTimeSwitch.setChecked(false);
                mTimeSwitch.setOnCheckedChangeListener(this);
                return;
            }
            if (isChecked && Utilities.ATLEAST_NOUGAT_MR1 && !Themes.checkWindowPermission(this)) {
                showDrawOverAppsPermissionRequestDialog();
                mTimeSwitch.setOnCheckedChangeListener(null);
                mTimeSwitch.setChecked(false);
                mTimeSwitch.setOnCheckedChangeListener(this);
                return;
            }
            // commit() writes synchronously, so isEffectiveTime and later reads see the new timing
            // flag.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("pref_protection_timing", isChecked).commit();
            // Switching the schedule off leaves the overlay and the master switch as they are.
            if (isChecked) {
                if (isToast) {
                    mToast.addView();
                } else {
                    mManager.mIsSetting = true;
                    mManager.addViewByTiming();
                }
            }
            // If the current time already falls in the window, the master switch is checked with
            // its listener detached. As a result, mEnable, the stored enable flag and the control
            // enabling are not updated by this change.
            if (isChecked && isEffectiveTime()) {
                mMasterSwitch.setOnCheckedChangeListener(null);
                mMasterSwitch.setChecked(true);
                mMasterSwitch.setOnCheckedChangeListener(this);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.eye_protection_start_time_container) {
            if (TextUtils.equals("Xiaomi", Build.BRAND) && (Utilities.getMiuiVersion() > 8 || Utilities.ATLEAST_NOUGAT_MR1) && !Themes.checkFloatWindowPermission(this)) {
                showOpenXiaomiSettingDialog();
                return;
            }
            if (Utilities.ATLEAST_NOUGAT_MR1 && !Themes.checkWindowPermission(this)) {
                showDrawOverAppsPermissionRequestDialog();
                return;
            }
            String startTime = EyeProtectionSp.getStartTime(this);
            // The stored time must have the form "H:M" with numeric parts. A missing colon throws
            // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
            String[] times = startTime.split(":");
            int hour = Integer.valueOf(times[0]);
            int minute = Integer.valueOf(times[1]);
            TimePickerDialog startTimePickerDialog = new TimePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public final void onTimeSet(TimePicker timePicker, int i, int i1) {
                    String startTime;
                    // Minutes 0..9 are padded by hand, so hour 7 and minute 5 give "7:05" and the
                    // hour is left unpadded. Other minutes are formatted through
                    // R.string.timepicker with the hour and minute.
                    if (i1 >= 0 && i1 <= 9) {
                        startTime = i + ":" + "0" + i1;
                    } else {
                        startTime = String.format(getResources().getString(R.string.timepicker), i, i1);
                    }
                    mStartTime.setText(startTime);
                    PreferenceManager.getDefaultSharedPreferences(EyeProtectionActivity.this)
                            .edit().putString("pref_protection_start_time", startTime).commit();
                    // Re-adds the overlay through the timing path after saving, whatever state the
                    // switches are in.
                    addTimingColorView(EyeProtectionActivity.this);
                    if (isEffectiveTime() && mTimeSwitch.isChecked()) {
                        // This setChecked keeps the listener attached. When the state changes, the
                        // master-switch branch of onCheckedChanged runs with its permission checks
                        // and persistence.
                        mMasterSwitch.setChecked(true);
                    }
                }
            }, hour, minute, true);
            startTimePickerDialog.show();

        } else if (id == R.id.eye_protection_end_time_container) {
            if (TextUtils.equals("Xiaomi", Build.BRAND) && (Utilities.getMiuiVersion() > 8 || Utilities.ATLEAST_NOUGAT_MR1) && !Themes.checkFloatWindowPermission(this)) {
                showOpenXiaomiSettingDialog();
                return;
            }

            if (Utilities.ATLEAST_NOUGAT_MR1 && !Themes.checkWindowPermission(this)) {
                showDrawOverAppsPermissionRequestDialog();
                return;
            }

            String endTime = EyeProtectionSp.getEndTime(this);
            String[] times = endTime.split(":");
            int hour = Integer.valueOf(times[0]);
            int minute = Integer.valueOf(times[1]);
            TimePickerDialog startTimePickerDialog = new TimePickerDialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public final void onTimeSet(TimePicker timePicker, int i, int i1) {
                    String endTime;
                    if (i1 >= 0 && i1 <= 9) {
                        endTime = i + ":" + "0" + i1;
                    } else {
                        // Same as the start picker, but uses R.string.timepicker1 and the end-time
                        // pref.
                        endTime = String.format(getResources().getString(R.string.timepicker1), i, i1);
                    }
                    mEndTime.setText(endTime);
                    PreferenceManager.getDefaultSharedPreferences(EyeProtectionActivity.this)
                            .edit().putString("pref_protection_end_time", endTime).commit();
                    addTimingColorView(EyeProtectionActivity.this);
                    if (isEffectiveTime() && mTimeSwitch.isChecked()) {
                        mMasterSwitch.setChecked(true);
                    }
                }
            }, hour, minute, true);
            startTimePickerDialog.show();
        }
    }

    /**
     * Enables or greys out every dependent control. The master switch itself is not touched, so it
     * stays usable to turn protection back on.
     */
    private void setEnable(boolean enable) {
        mTimingSwitchContainer.setEnabled(enable);
        mStartTimeContainer.setEnabled(enable);
        mEndTimeContainer.setEnabled(enable);
        mTemperatureContainer.setEnabled(enable);
        mBrightnessContainer.setEnabled(enable);
        mTimeSwitch.setEnabled(enable);
        mTemperatureSeekBar.setEnabled(enable);
        mBrightnessSeekBar.setEnabled(enable);
    }

    /**
     * Shown when the draw-over-apps check fails; the positive button is handled by
     * DialogClickListener with argument 2. The corner size is applied only when the builder's
     * background is a MaterialShapeDrawable.
     */
    private void showDrawOverAppsPermissionRequestDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style
                .ThemeOverlay_MaterialComponents_Dialog_Alert);
        builder.setTitle(R.string.eye_desktop_tip)
                .setMessage(R.string.eye_overlay_permission_denied_message);
        builder.setPositiveButton(2132017702, new DialogClickListener(this, 2));
        Drawable background = builder.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.mtrl_dialog_corner_size));
        }
        builder.show();
    }

    private void showOpenXiaomiSettingDialog() {
        // A one-element array lets the anonymous dismiss listener and OverlayPermissionListener
        // share a mutable flag; it starts false.
        final boolean[] isOpenPermission = {false};
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style
                .ThemeOverlay_MaterialComponents_Dialog_Alert);
        builder.setTitle(R.string.eye_desktop_tip)
                .setMessage(R.string.eye_overlay_permission_denied_message1);
        builder.setPositiveButton(2132017702, new OverlayPermissionListener(this, isOpenPermission));
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // If the dialog is dismissed with the flag still false and the master switch on,
                // protection and the time switch are turned off, the state is persisted and the
                // overlay removed. Both switches change without their listeners, so their branches
                // do not run.
                if (!isOpenPermission[0]) {
                    mEnable = mMasterSwitch.isChecked();
                    if (mEnable) {
                        mEnable = false;
                        mTimeSwitch.setOnCheckedChangeListener(null);
                        mTimeSwitch.setChecked(false);
                        mTimeSwitch.setOnCheckedChangeListener(EyeProtectionActivity.this);
                        mMasterSwitch.setOnCheckedChangeListener(null);
                        mMasterSwitch.setChecked(false);
                        mMasterSwitch.setOnCheckedChangeListener(EyeProtectionActivity.this);
                        EyeProtectionSp.setEyeProtection(EyeProtectionActivity.this, mEnable);
                        setEnable(mEnable);
                        // Goes to whichever backend isToast selected in onCreate.
                        removeColorView(EyeProtectionActivity.this);
                    }
                }
            }
        });
        Drawable background = builder.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize(getResources().getDimension(R.dimen.mtrl_dialog_corner_size));
        }
        builder.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void initToolBar() {
        super.initToolBar();
        getSupportActionBar().setTitle(R.string.eye_protection);
    }

    @Override
    public final void navigationOnClick() {
        onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and still passes the item on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * These static accessors read and write the same private fields the handlers above use, with
     * no permission checks of their own.
     */
    public static boolean isEnable(EyeProtectionActivity activity) {
        return activity.mEnable;
    }

    public static void setEnableFlag(EyeProtectionActivity activity, boolean enable) {
        // Changes only the field; the switch, the stored flag and the overlay are left as they
        // are.
        activity.mEnable = enable;
    }

    public static SwitchCompat getTimeSwitch(EyeProtectionActivity activity) {
        return activity.mTimeSwitch;
    }

    public static SwitchCompat getMasterSwitch(EyeProtectionActivity activity) {
        return activity.mMasterSwitch;
    }

    /**
     * Calls the backend chosen in onCreate. Before onCreate both backends are null, so this must
     * run after it.
     */
    public static void removeColorView(EyeProtectionActivity activity) {
        if (activity.isToast) {
            activity.mToast.removeView();
        } else {
            activity.mManager.removeView();
        }
    }

    public static void applyEnable(EyeProtectionActivity activity, boolean enable) {
        activity.setEnable(enable);
    }

    /**
     * Follows the same timing path as the time-switch handler, setting mIsSetting on the manager
     * before addViewByTiming.
     */
    public static void addTimingColorView(EyeProtectionActivity activity) {
        if (activity.isToast) {
            activity.mToast.addView();
        } else {
            ColorViewManager manager = activity.mManager;
            manager.mIsSetting = true;
            manager.addViewByTiming();
        }
    }

    public static boolean checkEffectiveTime(EyeProtectionActivity activity) {
        return activity.isEffectiveTime();
    }

    public static TextView getEndTimeView(EyeProtectionActivity activity) {
        return activity.mEndTime;
    }

    public static TextView getStartTimeView(EyeProtectionActivity activity) {
        return activity.mStartTime;
    }
}
