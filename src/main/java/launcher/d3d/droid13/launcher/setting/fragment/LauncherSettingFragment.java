/*
 * Builds the launcher's main settings screen from an XML preference resource, removes, retitles or
 * gates entries according to build flags and the hosting SettingsActivity's charge state, and
 * wires click handlers that open other screens. The default-launcher toggle works with onResume
 * through three fields. A toggle change marks the summary stale, and HomeReset.resetHome lets the
 * user pick a home app. On return, onResume resolves the current HOME activity to set the toggle's
 * check state and summary, and may show a try-again dialog once. onCreate also keeps a visit
 * counter in shared preferences that periodically triggers a rating dialog.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import app.task.PrefsHelper;
import app.gesture.BitmapUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;

import com.liblauncher.launcherguide.HomeReset;
import com.umeng.umzid.R;

import java.util.List;

import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.badge.badgesetting.NotificationBadgeActivity;
import launcher.d3d.droid13.launcher.dialog.TryAgainSetDefaultDesktopDialog;
import launcher.d3d.droid13.launcher.locker.ChooseLockPattern;
import launcher.d3d.droid13.launcher.locker.UnlockPatternActivity;
import launcher.d3d.droid13.launcher.setting.SettingsActivity;

public class LauncherSettingFragment extends SettingPreFragment {
    /**
     * Toggle whose check state onResume sets from whether the resolved HOME activity's label
     * equals this app's app_name string; when the resource has no such key it stays null, no
     * listener is attached and onResume skips the refresh.
     */
    private TwoStatePreference pref_set_default_launcher;
    /**
     * Starts true so the first onResume fills in the summary; onResume clears it after each
     * refresh, and toggle changes and the try-again button set it again.
     */
    private boolean isUpdataDefaultLauncherSummarry = true;
    /**
     * Set when the toggle is switched on from unchecked, or when the try-again button is pressed;
     * onResume consumes it to decide whether to show the try-again dialog.
     */
    private boolean isClickSetDefaultDesktopButton = false;
    /**
     * Try-again dialogs still allowed; it starts at 1 and each show decrements it, so one fragment
     * instance shows the dialog at most once.
     */
    private int showTryAgainNumbers = 1;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK and 1102 is the request code the security-and-privacy click
        // passes to both lock screens, so the security preferences open only after a pattern is
        // successfully set or unlocked.
        if (resultCode == -1 && requestCode == 1102) {
            Context context = getActivity();
            context.startActivity(new Intent(context, CommonSecurityAndPrivacyPreferences.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.launcher_preferences);
        FragmentActivity activity = getActivity();
        this.pref_set_default_launcher = (TwoStatePreference) findPreference("pref_set_default_launcher");
        if (this.pref_set_default_launcher != null) {
            this.pref_set_default_launcher.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public final boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Any change marks the summary stale so the next onResume recomputes it.
                    enableUpdateDefaultLauncherSummary(LauncherSettingFragment.this);
                    // isChecked still reports the old state here. Switching on from unchecked
                    // launches the home chooser and arms the try-again check; switching off while
                    // checked also launches the chooser. Returning true accepts the value,
                    // although onResume later overwrites the check state from the actual HOME
                    // resolution.
                    if (((Boolean) newValue).booleanValue()) {
                        if (!LauncherSettingFragment.getPrefSetDefaultLauncher(LauncherSettingFragment.this).isChecked()) {
                            HomeReset.resetHome(LauncherSettingFragment.this.getActivity());
                            enableUpdateDefaultLauncherSummary(LauncherSettingFragment.this);
                            LauncherSettingFragment.enableClickSetDefaultDesktopButton(LauncherSettingFragment.this);
                        }
                    } else if (LauncherSettingFragment.getPrefSetDefaultLauncher(LauncherSettingFragment.this).isChecked()) {
                        HomeReset.resetHome(LauncherSettingFragment.this.getActivity());
                    }
                    return true;
                }
            });
        }
        Preference rate = findPreference("pref_rate");
        if (rate != null) {
            rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    AboutPreFragment.showNoticesPrefDialog(LauncherSettingFragment.this.getActivity());
                    // Returning false marks the click as unhandled, so any default action
                    // configured for the preference still runs.
                    return false;
                }
            });
        }
        Preference counter = findPreference("counter");
        if (counter != null) {
            counter.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                  Context context = getActivity();
                  context.startActivity(new Intent(context, NotificationBadgeActivity.class));
                  return false;
                }
            });
            // Without the charge state, the badge entry goes through replacePrimePreference, as
            // the gesture entry does below.
            if (activity instanceof SettingsActivity && !((SettingsActivity) activity).isCharge()) {
                SettingsActivity.replacePrimePreference(activity, counter);
            }
        }
        Preference quickball2 = findPreference("quickball");
        if (quickball2 != null) {
            // Non-pie builds drop the entry; removal needs the parent group, and getParent can be
            // null for an unattached preference, hence the guard.
            if (!Utilities.IS_PIE_LAUNCHER) {
                PreferenceGroup parent3 = quickball2.getParent();
                if (parent3 != null) {
                    parent3.removePreference(quickball2);
                }
            } else {
                // Pie builds keep the entry but pass it through replacePrimePreference whatever
                // the charge state.
                SettingsActivity.replacePrimePreference(activity, quickball2);
            }
        }
        Preference quickball = findPreference("fullscreendisplay");
        if (quickball != null) {
            if (!Utilities.IS_PIE_LAUNCHER) {
                PreferenceGroup parent4 = quickball.getParent();
                if (parent4 != null) {
                    parent4.removePreference(quickball);
                }
            } else {
                SettingsActivity.replacePrimePreference(activity, quickball);
            }
        }
        
        if (activity instanceof SettingsActivity && !((SettingsActivity) activity).isCharge()) {
            Preference gesturePref = findPreference("gesture");
            if (gesturePref != null) {
              SettingsActivity.replacePrimePreference(activity, gesturePref);
            }
        }

        // Build flags decide which side-bar entry survives: 3D builds drop the desktop side-bar
        // switch, and all other builds drop the sidebar entry.
        if (Utilities.IS_3D_DROID_LAUNCHER) {
            Preference sideScrollbar = findPreference("pref_desktop_enable_side_bar");
            if (sideScrollbar != null) {
                PreferenceGroup parent5 = sideScrollbar.getParent();
                if (parent5 != null) {
                    parent5.removePreference(sideScrollbar);
                }
            }
        } else {
            Preference sidebar = findPreference("sidebar");
            if (sidebar != null) {
                PreferenceGroup parent6 = sidebar.getParent();
                if (parent6 != null) {
                    parent6.removePreference(sidebar);
                }
            }
        }
        // 3D and note builds retitle the desktop entry, and other builds remove the drawer entry.
        if (Utilities.IS_3D_DROID_LAUNCHER || Utilities.IS_NOTE_LAUNCHER) {
            Preference drawer = findPreference("desktop");
            if (drawer != null) {
                drawer.setTitle(R.string.pref_desktop_title);
            }
        } else {
            Preference drawer2 = findPreference("drawer");
            if (drawer2 != null) {
                PreferenceGroup parent7 = drawer2.getParent();
                if (parent7 != null) {
                    parent7.removePreference(drawer2);
                }
            }
        }
        Preference commonSecurityAndPrivacy = findPreference("pref_common_security_and_privacy");
        if (commonSecurityAndPrivacy != null) {
            commonSecurityAndPrivacy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public final boolean onPreferenceClick(Preference preference) {
                    // A missing or empty stored pattern means none has been set, so the user is
                    // sent to create one; otherwise they must unlock with it. Both paths use
                    // request code 1102, which onActivityResult handles.
                    String changeUnlockPattern = BitmapUtils.getCommonChangeUnlockPattern(LauncherSettingFragment.this.mContext);
                    if (changeUnlockPattern == null || changeUnlockPattern.isEmpty()) {
                        ChooseLockPattern.startChooseLockActivity(LauncherSettingFragment.this.getActivity(), 1102, false);
                        return false;
                    }
                    UnlockPatternActivity.startUnlockActivity(1102, LauncherSettingFragment.this.getActivity());
                    return false;
                }
            });
        }
      Preference setting_search = findPreference("setting_search");
      if (setting_search != null) {
        setting_search.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
          @Override
          public final boolean onPreferenceClick(Preference preference) {
            // Replaces content_frame with the search fragment and adds the transaction to the back
            // stack so Back returns to this screen.
            LauncherSettingFragment.this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new launcher.d3d.droid13.launcher.setting.fragment.SearchFragment()).addToBackStack(null).commit();
            return false;
          }
        });
      }
        Context context = getActivity();
        // packageName + "_preferences" is the file the default SharedPreferences uses, so the
        // count and the key_already_rate flag come from the same store, and PrefsHelper writes the
        // count back to that file; mode 0 is MODE_PRIVATE.
        int count = context.getSharedPreferences(getActivity().getPackageName() + "_preferences", 0).getInt("count", 0);
        // Example: with no rating recorded and a stored count of 10, the dialog shows, count
        // resets to 0 and 1 is stored; later visits read 1 through 9, and the tenth visit after
        // reads 10 and shows it again.
        if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("key_already_rate", false) && count >= 10) {
            AboutPreFragment.showNoticesPrefDialog(getActivity());
            count = 0;
        }
        PrefsHelper.getInstance(getContext()).putInt(count + 1, getActivity().getPackageName() + "_preferences", "count");
    }

    /**
     * Static accessors that let the anonymous listener in onCreate read the toggle and set the two
     * flags.
     */
    public static TwoStatePreference getPrefSetDefaultLauncher(LauncherSettingFragment launcherSettingFragment) {
        return launcherSettingFragment.pref_set_default_launcher;
    }

    public static void enableClickSetDefaultDesktopButton(LauncherSettingFragment launcherSettingFragment) {
        launcherSettingFragment.isClickSetDefaultDesktopButton = true;
    }

    public static void enableUpdateDefaultLauncherSummary(LauncherSettingFragment launcherSettingFragment) {
        launcherSettingFragment.isUpdataDefaultLauncherSummarry = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The refresh runs when the summary is marked stale or when SettingsActivity reports the
        // app as default, and only if the toggle exists.
        if ((this.isUpdataDefaultLauncherSummarry || SettingsActivity.isDefaultLauncher(getContext())) && this.pref_set_default_launcher != null) {
            String text2 = null;
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            // Resolves the activity that currently handles HOME; when no default is chosen this
            // can be the system chooser, whose package is "android", which is shown under the
            // system name.
            ResolveInfo resolveInfo = this.mContext.getPackageManager().resolveActivity(intent, 0);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null) {
                if (activityInfo.packageName.equals("android")) {
                    text2 = getString(R.string.android_system_name);
                } else if (TextUtils.equals("launcher.d3d.droid13.launcher", resolveInfo.activityInfo.packageName)) {
                    text2 = getResources().getString(R.string.app_name);
                } else {
                    // Any other home app's label is found by searching launcher activities for one
                    // whose application or activity identity matches the HOME activity.
                    Context context = this.mContext;
                    ActivityInfo homeActivityInfo = resolveInfo.activityInfo;
                    ApplicationInfo applicationInfo = homeActivityInfo.applicationInfo;
                    String appPackageName = applicationInfo.packageName;
                    String appClassName = applicationInfo.className;
                    String activityPackageName = homeActivityInfo.packageName;
                    String activityName = homeActivityInfo.name;
                    // 1: match by application, 2: match by activity, 3: match by either
                    int matchMode;
                    if (appPackageName != null && appClassName != null || activityPackageName == null || activityName == null) {
                        matchMode = 3;
                    } else {
                        matchMode = 2;
                    }
                    if (appPackageName != null && appClassName != null && (activityPackageName == null || activityName == null)) {
                        matchMode = 1;
                    }
                    if (appPackageName != null && appClassName != null && activityPackageName != null && activityName != null) {
                        matchMode = 3;
                    }
                    // The search runs only when all four identifiers are non-null, which is
                    // exactly when matchMode is 3, so a candidate matches if either its
                    // application pair or its activity pair equals the HOME one. If any identifier
                    // is null, for example an app that declares no Application class, text2 stays
                    // null.
                    if (appPackageName != null && appClassName != null && activityPackageName != null && activityName != null) {
                        Intent launcherIntent = new Intent("android.intent.action.MAIN", null);
                        launcherIntent.addCategory("android.intent.category.LAUNCHER");
                        PackageManager packageManager = null;
                        List<ResolveInfo> launcherActivities;
                        // A failing query is treated like an empty result, so text2 stays null.
                        try {
                            packageManager = context.getPackageManager();
                            launcherActivities = packageManager.queryIntentActivities(launcherIntent, 0);
                        } catch (Exception e) {
                            launcherActivities = null;
                        }
                        if (packageManager != null && launcherActivities != null) {
                            int size = launcherActivities.size();
                            for (int index = 0; index < size; index++) {
                                ResolveInfo candidate = launcherActivities.get(index);
                                // Null entries in the result list are skipped rather than
                                // dereferenced.
                                if (candidate == null) {
                                    continue;
                                }
                                boolean appMatches = appClassName.equals(candidate.activityInfo.applicationInfo.className)
                                        && appPackageName.equals(candidate.activityInfo.applicationInfo.packageName);
                                boolean activityMatches = activityName.equals(candidate.activityInfo.name)
                                        && activityPackageName.equals(candidate.activityInfo.packageName);
                                boolean matches;
                                if (matchMode == 1) {
                                    matches = appMatches;
                                } else if (matchMode == 2) {
                                    matches = activityMatches;
                                } else {
                                    matches = matchMode == 3 && (appMatches || activityMatches);
                                }
                                if (matches) {
                                    // The first matching candidate's label becomes text2 and ends
                                    // the search.
                                    text2 = candidate.activityInfo.loadLabel(packageManager).toString();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The toggle is checked only when the resolved label equals app_name. A null text2 or
            // another launcher's label unchecks it and builds the summary from resource 2132018485
            // with app_name as its format argument.
            String appLabel = getResources().getString(R.string.app_name);
            if (TextUtils.equals(appLabel, text2)) {
                Utilities.setCheckBoxPreferenceCheck(this.pref_set_default_launcher, Boolean.valueOf(true));
            } else {
                Utilities.setCheckBoxPreferenceCheck(this.pref_set_default_launcher, Boolean.valueOf(false));
                appLabel = getResources().getString(2132018485, new Object[]{appLabel});
            }
            this.pref_set_default_launcher.setSummary((CharSequence) appLabel);
            // After this, later resumes refresh only while the app is reported default or after
            // another toggle change or dialog button press.
            this.isUpdataDefaultLauncherSummarry = false;
        }
        // The dialog appears only if a try remains, the toggle was just switched on or the dialog
        // button pressed, and the app is still not default on return.
        if (!(this.showTryAgainNumbers == 0 || !this.isClickSetDefaultDesktopButton || SettingsActivity.isDefaultLauncher(getContext()))) {
            final Context context2 = getContext();
            final TryAgainSetDefaultDesktopDialog dialog = new TryAgainSetDefaultDesktopDialog(context2);
            dialog.setOnButtonClickListener(new TryAgainSetDefaultDesktopDialog.OnButtonClickListener() {
                @Override
                public final void onButtonClick() {
                    // The button relaunches the home chooser and sets both flags again; because
                    // the counter is already 0, no second dialog follows, but the next resume
                    // refreshes the summary.
                    dialog.dismiss();
                    HomeReset.resetHome(context2);
                    enableClickSetDefaultDesktopButton(LauncherSettingFragment.this);
                    enableUpdateDefaultLauncherSummary(LauncherSettingFragment.this);
                }
            });
            dialog.show();
            // Clearing the click flag and decrementing the counter stop the dialog from
            // reappearing on later resumes.
            this.isClickSetDefaultDesktopButton = false;
            this.showTryAgainNumbers--;
        }
    }

    @Override
    public final void onDestroyView() {
     super.onDestroyView();
   }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

  @Override
  public final String getTitle() {
    // The screen title comes from a string resource rather than from the preference XML.
    return getResources().getString(R.string.pref_description_title_launcher);
  }

}
