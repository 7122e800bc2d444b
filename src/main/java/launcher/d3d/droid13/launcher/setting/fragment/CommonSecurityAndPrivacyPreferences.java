/*
 * Sets up the security and privacy screen: it loads the XML, then attaches listeners to each
 * preference it finds, skipping any key that is missing. On a prime user's first arrival from the
 * hidden-apps screen, it pre-checks the hidden-app lock and, when a fingerprint is enrolled,
 * fingerprint unlock. Turning the lock off also unchecks fingerprint unlock. Turning fingerprint
 * unlock on while the hardware has no enrolled prints is rejected and opens a dialog pointing to
 * system settings. For non-prime users, the lock preference gets the prime click handling instead.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import app.task.PrefsHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.android.wallpaper.module.x_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ironsource.sdk.mediation.R;


import launcher.d3d.droid13.launcher.ChoseAppsActivity;
import launcher.d3d.droid13.launcher.hideapp.HideAppsShowActivity;
import launcher.d3d.droid13.launcher.locker.ChooseLockPattern;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;
import launcher.d3d.droid13.launcher.util.FingerprintCore;
import launcher.d3d.droid13.launcher.setting.SettingsProvider;
import launcher.d3d.droid13.launcher.util.AppUtil;

public class CommonSecurityAndPrivacyPreferences extends SettingPreFragment {

    private TwoStatePreference pref_common_lock_hidden_app;
    private TwoStatePreference pref_common_unlock_by_fingerprint;

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.pref_security_privacy_title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it sets mContext, which later listeners use.
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_common_security);

        Preference pref_hide_app = findPreference("pref_hide_app");
        if (pref_hide_app != null) {
            pref_hide_app.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    HideAppsShowActivity.startActivity(getActivity());
                    return false;
                }
            });
        }

        pref_common_lock_hidden_app = (TwoStatePreference) findPreference("pref_common_lock_hidden_app");
        pref_common_unlock_by_fingerprint = (TwoStatePreference) findPreference("pref_common_unlock_by_fingerprint");
        Context context = getActivity();
        // Same file name that PrefsHelper writes below, so the first-visit flag read here is the
        // one that gets cleared.
        SharedPreferences pref = context.getSharedPreferences(getActivity().getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        // Arguments must be supplied, since getArguments is dereferenced directly. All three
        // conditions must hold: the caller flag, the first-visit flag (default true) and prime
        // status.
        boolean isFromHideAppActivity = getArguments().getBoolean("is_from_hide_app_activity", false)
                && pref.getBoolean("isFirstFromHideApp", true) && AppUtil.isPrimeUser(getActivity());

        if (isFromHideAppActivity) {
            // Clearing the flag makes the preset happen only on the first such visit.
            PrefsHelper.getInstance(getContext()).putBoolean(getActivity().getPackageName() + "_preferences", "isFirstFromHideApp", false);
            if (pref_common_lock_hidden_app != null) {
                pref_common_lock_hidden_app.setChecked(true);
            }
            FingerprintCore fingerprintCore = new FingerprintCore(getContext());
            // Fingerprint unlock is pre-checked only when the hardware is supported and at least
            // one print is enrolled.
            if (fingerprintCore.isSupport() && fingerprintCore.isHasEnrolledFingerprints()) {
                //set checked for pref_common_unlock_by_fingerprint
                if (pref_common_unlock_by_fingerprint != null) {
                    pref_common_unlock_by_fingerprint.setChecked(true);
                }
            }
        }

        if (pref_common_lock_hidden_app != null) {
            pref_common_lock_hidden_app.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Unchecking the lock also unchecks fingerprint unlock; true lets the lock
                    // change itself go through.
                    if (!(boolean) newValue) {
                        if (getFingerprintPreference(CommonSecurityAndPrivacyPreferences.this) != null ){
                            getFingerprintPreference(CommonSecurityAndPrivacyPreferences.this).setChecked(false);
                        }
                    }
                    return true;
                }
            });
        }

        if (pref_common_unlock_by_fingerprint != null) {
            pref_common_unlock_by_fingerprint.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    FingerprintCore fingerprintCore = new FingerprintCore(getContext());
                    // The change is refused only when enabling, supported and no print is
                    // enrolled; on unsupported hardware enabling is accepted.
                    if ((boolean) newValue && fingerprintCore.isSupport()
                            && !fingerprintCore.isHasEnrolledFingerprints()) {
                        showSettingsDialog(CommonSecurityAndPrivacyPreferences.this);
                        return false;
                    }

                    return true;
                }
            });
        }

        Preference pref_common_change_unlock_pattern = findPreference("pref_common_change_unlock_pattern");
        if (pref_common_change_unlock_pattern != null) {
            pref_common_change_unlock_pattern.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ChooseLockPattern.startChooseLockActivity(mContext, 1100, false);
                    return true;
                }
            });
        }

        Preference pref_common_select_application = findPreference("pref_common_select_application");
        if (pref_common_select_application != null) {
            pref_common_select_application.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The current selection is read from the default preferences, default empty,
                    // and passed to the app picker with request code 68.
                    ChoseAppsActivity.startActivityForComponentNameResult(getActivity(),
                            AppUtil.getComponentNameList(PreferenceManager.getDefaultSharedPreferences(mContext)
                                    .getString(
                                    "pref_common_select_application", "")), "com.cmnlauncher;",
                            getString(R.string.loading_deny_apps), 68);
                    return true;
                }
            });
        }

        TwoStatePreference pref_swipe_up_hide_apps = (TwoStatePreference) findPreference("pref_swipe_up_hide_apps");
        if (pref_swipe_up_hide_apps != null) {
            // The toggle is checked when the stored two-finger gesture value equals 1.
            boolean gestureHideApp = SettingsProvider.getGestureTwoFingersUp(mContext) == Integer.parseInt("1");
            pref_swipe_up_hide_apps.setChecked(gestureHideApp);
            pref_swipe_up_hide_apps.setOnPreferenceChangeListener((preference, newValue) -> {
                // Writes "1" or "0" under pref_gesture_two_fingers_up; returning true also lets
                // the toggle persist its own key.
                String value = ((Boolean) newValue).booleanValue() ? "1" : "0";
                PrefsHelper.getInstance(mContext).putString(PrefsHelper.getDefaultPrefsName(mContext),
                        "pref_gesture_two_fingers_up", value);
                return true;
            });
        }

        FragmentActivity activity = getActivity();
        if (activity != null && !AppUtil.isPrimeUser(activity)) {
            if (pref_common_lock_hidden_app != null) {
                SettingsActivity.setupPrimePreferenceClick(activity, pref_common_lock_hidden_app);
            }
        }
    }

    // Returns the fingerprint unlock preference
    public static TwoStatePreference getFingerprintPreference(CommonSecurityAndPrivacyPreferences commonSecurityAndPrivacyPreferences) {
        return commonSecurityAndPrivacyPreferences.pref_common_unlock_by_fingerprint;
    }

    // Shows a dialog that opens the system settings
    public static void showSettingsDialog(CommonSecurityAndPrivacyPreferences commonSecurityAndPrivacyPreferences) {
        // The OK button opens the system Settings screen, and any failure to start it is
        // swallowed; Cancel only dismisses.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(commonSecurityAndPrivacyPreferences.getContext(), x_2.F(commonSecurityAndPrivacyPreferences.getContext()));
        builder
               .setMessage(R.string.dialog_content_add_fingerprint)
               .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int which) {
                       Intent intent = new Intent(Settings.ACTION_SETTINGS);
                       // NEW_TASK is set because the intent is started through getContext rather
                       // than an activity method.
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                       try {
                           commonSecurityAndPrivacyPreferences.getContext().startActivity(intent);
                       } catch (Exception e) {
                           // ignored
                       }
                   }
               })
               .setNegativeButton(R.string.msg_cancel, null)
               .show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the lock preference reference is cleared; the fingerprint reference is kept.
        pref_common_lock_hidden_app = null;
    }
}
