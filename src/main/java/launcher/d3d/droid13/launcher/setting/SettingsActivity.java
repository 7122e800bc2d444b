/*
 * Hosts the launcher's settings screens in one activity. onCreate reads the "fragment_title"
 * intent extra, picks a top-level preference fragment from it and adds that fragment to
 * content_frame under that tag. Screens opened from a preference, or after a pattern check,
 * replace it under SETTINGS_FRAGMENT and go on the back stack; every back stack change retitles
 * the toolbar. Static helpers put prime checks on preferences and wrap any existing click
 * listener, and in one branch the change listener, so it runs only after the prime dialog allows
 * it. isDefaultLauncher caches its answer in static fields, and onCreate and onResume each record
 * it so onBackPressed can tell whether the user made the app the default while here.
 */
package launcher.d3d.droid13.launcher.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import app.gesture.BitmapUtils;
import app.task.PrefsHelper;

import com.dalrovio.ext.BiddingHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umzid.R;

import app.util.ToastUtils;

import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.Utilities;
import launcher.d3d.droid13.launcher.billing.Security;
import launcher.d3d.droid13.launcher.locker.ChooseLockPattern;
import launcher.d3d.droid13.launcher.locker.UnlockPatternActivity;
import launcher.d3d.droid13.launcher.prime.PrimeActivity;
import launcher.d3d.droid13.launcher.setting.fragment.CommonSecurityAndPrivacyPreferences;
import launcher.d3d.droid13.launcher.setting.fragment.DrawerPreFragment;
import launcher.d3d.droid13.launcher.setting.fragment.FullScreenDisplayFragment;
import launcher.d3d.droid13.launcher.setting.fragment.GesturePreFragment;
import launcher.d3d.droid13.launcher.setting.fragment.GmailUnreadPreFragment;
import launcher.d3d.droid13.launcher.setting.fragment.LauncherSettingFragment;
import launcher.d3d.droid13.launcher.setting.fragment.QuickBallFragment;
import launcher.d3d.droid13.launcher.setting.fragment.SettingPreFragment;
import launcher.d3d.droid13.launcher.util.AppUtil;

public class SettingsActivity extends AppCompatActivity
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    /**
     * Cached result of isDefaultLauncher, reused only while ISCHECK is positive.
     */
    private static boolean DEFAULT_LAUNCHER;
    /**
     * -1 means there is no cached result. It is set to 1 after a package-based or failed lookup,
     * and onResume resets it to -1 so each resume queries again.
     */
    private static int ISCHECK = -1;

    private static final String SETTINGS_FRAGMENT = "SETTINGS_FRAGMENT";

    private static final String FRAGMENT_TITLE = "fragment_title";

    private static final String IS_FROM_HIDE_APP_ActIVITY = "is_from_hide_app_activity";

    /**
     * When true, isDefaultLauncher skips the cache and asks the package manager even if ISCHECK is
     * set.
     */
    public static boolean sForceCheckIsDefaultLauncher;

    /**
     * Resolves which activity handles a HOME intent. A lookup that throws or returns a null
     * activityInfo counts as not default. A resolved package of "android" means no single home app
     * is chosen, so the answer comes from comparing the chooser_title and app_name strings, and
     * ISCHECK is left unset. Any other package counts as default only if it equals
     * "launcher.d3d.droid13.launcher".
     */
    public static boolean isDefaultLauncher(Context context) {
        if (ISCHECK > 0 && !sForceCheckIsDefaultLauncher) {
            return DEFAULT_LAUNCHER;
        }

        // Locks on Launcher.class so concurrent callers don't interleave writes to the two static
        // cache fields.
        synchronized (Launcher.class) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo res;
            try {
                // Flag 0 resolves with no extra match flags; on RuntimeException, false is cached.
                res = context.getPackageManager().resolveActivity(intent, 0);
            } catch (RuntimeException ex) {
                DEFAULT_LAUNCHER = false;
                ISCHECK = 1;
                return false;
            }
            if (res.activityInfo == null) {
                DEFAULT_LAUNCHER = false;
                ISCHECK = 1;
            } else if (res.activityInfo.packageName.equals("android")) {
                String chooseName = context.getResources().getString(com.dalrovio.display.R.string.chooser_title);
                String appName = context.getResources().getString(R.string.app_name);
                if (appName.equals(chooseName)) {
                    DEFAULT_LAUNCHER = true;
                    return true;
                } else {
                    DEFAULT_LAUNCHER = false;
                    return false;
                }
            } else {
                if (TextUtils.equals("launcher.d3d.droid13.launcher", res.activityInfo.packageName)) {
                    DEFAULT_LAUNCHER = true;
                    ISCHECK = 1;
                    return true;
                } else {
                    DEFAULT_LAUNCHER = false;
                    ISCHECK = 1;
                    return false;
                }
            }
        }
        // Reached only from the null activityInfo branch, which caches false without returning
        // inside the lock.
        return false;
    }

    private Toolbar mToolbar;
    /**
     * Tag of the top-level fragment. onCreate overwrites it with the intent extra, which is null
     * when the extra is absent; a null tag falls to the main settings branch.
     */
    private String mFragmentTitle = SETTINGS_FRAGMENT;
    private SettingPreFragment topLevelPreferences = null;

    /**
     * Looks up the fragment tagged with mFragmentTitle and casts it to SettingPreFragment. It
     * assumes a fragment with that tag exists and is of that type.
     */
    public static void updateToolbarTitle(SettingsActivity activity) {
        SettingPreFragment fragment = (SettingPreFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.mFragmentTitle);
        String title = fragment.getTitle();
        Toolbar toolbar = activity.mToolbar;
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Does nothing for prime users. Otherwise it gives PreferenceScreen the title layout and all
     * other preferences the item layout. Only in note, 3D or 3D-effect builds does it also
     * intercept the preference: toggles and dialog preferences get a change listener that accepts
     * the new value only when showPrimeDialog returns true, and all other preferences get a click
     * wrapper.
     */
    public static void replacePrimePreference(FragmentActivity activity, Preference preference) {
        if (AppUtil.isPrimeUser(activity)) {
            return;
        }

        preference.setLayoutResource(preference instanceof PreferenceScreen ?
                 R.layout.settings_pref_titile : R.layout.settings_pref_item);

        if (Utilities.IS_NOTE_LAUNCHER || Utilities.IS_3D_LAUNCHER || Utilities.IS_3D_EFFECT_LAUNCHER) {
            if (preference instanceof TwoStatePreference || preference instanceof DialogPreference) {
                preference.setSummary(R.string.pref_prime_only_summary);
                preference.setOnPreferenceChangeListener((preference1, newValue) -> {
                    if (Security.showPrimeDialog((SettingsActivity) activity)) {
                        return true;
                    } else {
                        return false;
                    }
                });
                return;
            }
            // Captures the existing click listener before replacing it, so the wrapper can still
            // call it.
            Preference.OnPreferenceClickListener onPreferenceClickListener =
                    preference.getOnPreferenceClickListener();

            preference.setOnPreferenceClickListener(preference1 -> {
                String key = preference1.getKey();
                // These two keys only show a toast and return false; they never reach the prime
                // dialog or the original listener.
                if ("quickball".equals(key) || "fullscreendisplay".equals(key)) {
                    Toast.makeText(activity, R.string.premium_in_pro, Toast.LENGTH_LONG).show();
                    return false;
                }

                if (activity instanceof SettingsActivity) {
                    SettingsActivity settingsActivity = (SettingsActivity) activity;
                    // When showPrimeDialog returns false, the wrapper returns true, treating the
                    // click as handled and skipping the original listener.
                    if (!Security.showPrimeDialog(settingsActivity)) {
                        return true;
                    }
                }

                if (onPreferenceClickListener != null) {
                    onPreferenceClickListener.onPreferenceClick(preference1);
                }
                return false;
            });
        }
    }

    /**
     * Set in onCreate for 3D-effect builds when PrimeActivity is launched. The next onResume runs
     * it once and clears it, closing settings if the user still isn't prime on return.
     */
    Runnable finishRunnable;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 68 stores the returned "intent_key_apps" string under
                // pref_common_select_application in the default prefs file; nothing is stored when
                // data is null.
                case 68:
                    if (data != null) {
                        String value = data.getStringExtra("intent_key_apps");
                        try {
                            PrefsHelper.getInstance(this).putString(PrefsHelper.getDefaultPrefsName(this),
                                    "pref_common_select_application", value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Request 1102 is the code onCreate passes to the unlock and choose-pattern
                // activities. On success, the security and privacy fragment opens with
                // is_from_hide_app_activity set and is pushed on the back stack.
                case 1102:
                    Bundle args = new Bundle();
                    args.putBoolean("is_from_hide_app_activity", true);
                    Fragment f2 = Fragment.instantiate(this,
                            CommonSecurityAndPrivacyPreferences.class.getName(), args);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, f2, SETTINGS_FRAGMENT);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.addToBackStack(null);
                    transaction.commit();
                    break;
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Drops saved fragment state so super.onCreate doesn't recreate old fragments; the
        // fragment is rebuilt below from the intent instead.
        if (null != savedInstanceState) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        mToolbar = findViewById(com.ironsource.sdk.mediation.R.id.toolbar);
        setSupportActionBar(mToolbar);

        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // 3D droid builds recolor the status bar and toolbar with theme_primary_color. The title
        // and up arrow are black on a white theme color and white otherwise, so a theme color of
        // Color.WHITE gives black text.
        if (Utilities.IS_3D_DROID_LAUNCHER) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.theme_primary_color));
            Drawable upArrow = mToolbar.getNavigationIcon();
            mToolbar.setBackgroundColor(getResources().getColor(R.color.theme_primary_color));
            int themeColor = getResources().getColor(R.color.theme_primary_color);
            int titleColor = themeColor == Color.WHITE ? Color.BLACK : Color.WHITE;
            mToolbar.setTitleTextColor(titleColor);
            upArrow.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN);
            mToolbar.setNavigationIcon(upArrow);
            View statusBar = findViewById(R.id.statusBarBackground);
            if (statusBar != null) {
                statusBar.setVisibility(View.GONE);
            }
        }

        Intent intent = getIntent();
        if (null != intent) {
            mFragmentTitle = intent.getStringExtra(FRAGMENT_TITLE);
            // When opened from the hidden-apps path, the user must pass a pattern first: unlock if
            // a pattern is stored, otherwise choose one. Either result comes back as request 1102.
            boolean isFromPrivate = intent.getBooleanExtra(IS_FROM_HIDE_APP_ActIVITY, false);
            if (isFromPrivate) {
                String pattern = BitmapUtils.getCommonChangeUnlockPattern(SettingsActivity.this);
                if (null != pattern && !pattern.isEmpty()) {
                    UnlockPatternActivity.startUnlockActivity(1102, SettingsActivity.this);
                } else {
                    ChooseLockPattern.startChooseLockActivity(SettingsActivity.this, 1102, true);
                }
            }
        }

        // Builds a fragment only when none with this tag exists; otherwise the existing one stays.
        if (getSupportFragmentManager().findFragmentByTag(mFragmentTitle) == null) {
            if (TextUtils.equals(mFragmentTitle, "Draw")) {
                topLevelPreferences
                        = new DrawerPreFragment();
            } else if (TextUtils.equals(mFragmentTitle, "gueture")) {
                topLevelPreferences
                        = new GesturePreFragment();
            } else if (TextUtils.equals(mFragmentTitle, "unread_gmail")) {
                topLevelPreferences
                        = new GmailUnreadPreFragment();
            } else if (TextUtils.equals(mFragmentTitle, "quick_ball")) {
                topLevelPreferences
                        = new QuickBallFragment();
            } else if (TextUtils.equals(mFragmentTitle, "full_screen_display")) {
                topLevelPreferences
                        = new FullScreenDisplayFragment();
            } else {
                // Any unrecognized or missing title, including SETTINGS_FRAGMENT itself, opens the
                // main settings list and normalizes the tag.
                topLevelPreferences
                        = new LauncherSettingFragment();
                mFragmentTitle = SETTINGS_FRAGMENT;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                boolean hasRate = prefs.getBoolean("key_already_rate", false);
                SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
                int count = preferences.getInt("count", 0);
                // Launches PrimeActivity when showPrimeActivityTips allows it. Otherwise the
                // premium dialog shows, outside CN builds, if the user has rated or "count" is
                // below 10. For example, a count of 12 with no rating gives no dialog.
                if (Security.showPrimeActivityTips(this, "pref_setting_show_prime_times")) {
                    PrimeActivity.start(this);
                    if (Utilities.IS_3D_EFFECT_LAUNCHER) {
                        finishRunnable = () -> {
                            if (!AppUtil.isPrimeUser(SettingsActivity.this)) {
                                SettingsActivity.this.finish();
                            }
                        };
                    }
                } else if ((hasRate || count < 10) && !Utilities.IS_3D_CN) {
                    AppUtil.showPremiumDialog(this, "setting");
                }
            }

            // Removes any fragment already holding the possibly normalized tag before adding the
            // new one, so the tag lookups find the new fragment.
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag(mFragmentTitle);
            if (f != null) {
                fm.beginTransaction().remove(f).commit();
            }

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content_frame, topLevelPreferences, mFragmentTitle)
                    .commit();
        }

        // Each back stack change retitles the toolbar from the fragment tagged mFragmentTitle.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            SettingsActivity.updateToolbarTitle(SettingsActivity.this);
        });
        // From the third launch on, check once that the package name starts with an expected prefix
        S_COUNT++;
        // S_COUNT is static, so it counts onCreate calls across instances in the process. Clearing
        // abxFlag afterwards makes this check run once per process.
        if (S_COUNT > 2 && abxFlag) {
            // Only the first 10 characters are encoded. Base64.DEFAULT appends a trailing newline,
            // which the expected strings also carry.
            String packageName = getPackageName();
            if (packageName.length() > 10) {
                packageName = packageName.substring(0, 10);
            }
            String base64 = Base64.encodeToString(packageName.getBytes(), Base64.DEFAULT);
            if (!TextUtils.equals(base64, "bGF1bmNoZXIucA==\n")
                    && !TextUtils.equals(base64, "bGF1bmNoZXIubQ==\n")
                    && !TextUtils.equals(base64, "bGF1bmNoZXIuZA==\n")
                    && !TextUtils.equals(base64, "bGF1bmNoZXIubg==\n")
                    && !TextUtils.equals(base64, "bGF1bmNoZXIuZA==\n")
            ) {
                // On a mismatch, a broadcast goes to the launcher package and this activity
                // finishes.
                Intent intent1 = new Intent("launcher.d3d.droid13.launcher.broadcast.action_b_launcher");
                intent1.setPackage("launcher.d3d.droid13.launcher");
                sendBroadcast(intent1);
                if (!((Object) this instanceof Launcher)) {
                    finish();
                }
            }
            abxFlag = false;
        }
        // Records prime status and default-launcher status at creation. onBackPressed compares
        // valueDefault1 against the value taken in onResume.
        isCharge = AppUtil.isPrimeUser(getApplicationContext());
        valueDefault1 = isDefaultLauncher(this);
    }

    private boolean isCharge = false;

    public final boolean isCharge() {
        return isCharge;
    }

    private boolean valueDefault1 = false;
    /**
     * Default-launcher status as of the latest onResume.
     */
    private boolean valueDefault2 = false;

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        BiddingHelper.onResume(this);
        // rate
        Security.checkHasRate(this);
        // Clears the cache flag so the next query re-resolves, because the default home app may
        // have changed while the user was away.
        ISCHECK = -1;
        valueDefault2 = isDefaultLauncher(this);
        if (null != finishRunnable) {
            runOnUiThread(finishRunnable);
            finishRunnable = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        BiddingHelper.onPause(this);
    }

    /**
     * Opens settings directly on the Gmail unread screen.
     */
    public static void startLauncherSetting(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(FRAGMENT_TITLE, "unread_gmail");
        context.startActivity(intent);
    }

    /**
     * Opens the main settings. With isFromPrivate true, onCreate first starts the pattern unlock
     * or setup flow.
     */
    public static void startLauncherSetting(Context context, Boolean isFromPrivate) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(FRAGMENT_TITLE, SETTINGS_FRAGMENT);
        intent.putExtra(IS_FROM_HIDE_APP_ActIVITY, isFromPrivate);
        context.startActivity(intent);
    }

    /**
     * Covers builds other than note, 3D and 3D-effect, for non-prime users; null preferences are
     * ignored. Toggles and dialog preferences get a change listener: the full-screen display and
     * quick ball switches use showSomePrimeDialog and then defer to the original change listener,
     * while other keys are accepted only when showPrimeDialog returns true. All other preferences
     * get a click wrapper.
     */
    public static void setupPrimePreferenceClick(Context context, Preference preference) {
        // 如果是高级版
        if (AppUtil.isPrimeUser(context)) {
            return;
        }
        if (null == preference) {
            return;
        }
        preference.setLayoutResource(R.layout.settings_pref_item);
        if (!Utilities.IS_NOTE_LAUNCHER && !Utilities.IS_3D_LAUNCHER && !Utilities.IS_3D_EFFECT_LAUNCHER) {
            if (preference instanceof TwoStatePreference || preference instanceof DialogPreference) {
                Preference.OnPreferenceChangeListener onPreferenceChangeListener = preference
                        .getOnPreferenceChangeListener();
                preference.setSummary(R.string.pref_prime_only_summary);
                preference.setOnPreferenceChangeListener((preference1, newValue) -> {
                    // Outside a SettingsActivity, or once the user is prime, the change is
                    // accepted without calling the original change listener.
                    if (context instanceof SettingsActivity && !AppUtil.isPrimeUser(context)) {
                        String key = preference1.getKey();
                        if (TextUtils.equals(key, "pref_full_screen_display_switch") || TextUtils.equals(key, "pref_quick_ball_switch")) {
                            boolean somePrime = Security.showSomePrimeDialog((SettingsActivity) context);
                            if (!somePrime) {
                                return false;
                            }
                            if (null != onPreferenceChangeListener) {
                                return onPreferenceChangeListener.onPreferenceChange(preference1, newValue);
                            }
                            return true;
                        } else {
                            if (Security.showPrimeDialog((SettingsActivity) context)) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                    return true;
                });
                return;
            }
            Preference.OnPreferenceClickListener onPreferenceClickListener =
                    preference.getOnPreferenceClickListener();

            // Returns true on every path. The original listener runs only when the context isn't a
            // SettingsActivity, the user is prime, or showPrimeDialog returned true.
            preference.setOnPreferenceClickListener(preference1 -> {
                // 如果不是高级版
                if (context instanceof SettingsActivity && !AppUtil.isPrimeUser(context)) {
                    if (!Security.showPrimeDialog((SettingsActivity) context)) {
                        return true;
                    }
                }
                if (null != onPreferenceClickListener) {
                    onPreferenceClickListener.onPreferenceClick(preference1);
                }
                return true;
            });
        }
    }

    /**
     * Pops one nested screen first. When actually leaving, the alert_setdefaultlauncher toast
     * shows only if the app was not default at creation but was at the last resume: false then
     * true shows it, and true then true does not.
     */
    @Override
    public final void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
            return;
        }
        if (!valueDefault1) {
            if (valueDefault2) {
                Toast msg = ToastUtils.makeToast(
                        this, Toast.LENGTH_LONG,
                        this.getResources().getString(
                                R.string.alert_setdefaultlauncher));
                msg.show();
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == android.R.id.home) {
            // Home pressed with an empty back stack, no main list under SETTINGS_FRAGMENT and an
            // unlisted title swaps in the main settings list. Every other case behaves like back.
            // commitAllowingStateLoss lets the swap go through even after state is saved.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0
                    && !(getSupportFragmentManager().findFragmentByTag(
                    SETTINGS_FRAGMENT) instanceof LauncherSettingFragment)
                    && !TextUtils.equals(mFragmentTitle, "Draw")
                    && !TextUtils.equals(mFragmentTitle, "gueture")
                    && !TextUtils.equals(mFragmentTitle, "unread_gmail")
                    && !TextUtils.equals(mFragmentTitle, "Sidebar")
                    && !TextUtils.equals(mFragmentTitle, "quick_ball")
                    && !TextUtils.equals(mFragmentTitle, "full_screen_display")
            ) {
                LauncherSettingFragment fragment = new LauncherSettingFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,
                        fragment, SETTINGS_FRAGMENT).commitAllowingStateLoss();
                result = true;
            } else {
                onBackPressed();
            }
        }
        // The result is true only in the swap case, unless super handles the item.
        return result || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * Instantiates the class named by the preference's fragment attribute, passing its extras plus
     * its title under EXTRA_SHOW_FRAGMENT_TITLE. It replaces the current screen under
     * SETTINGS_FRAGMENT on the back stack so back returns to it, and returning true tells the
     * preference library the navigation was handled.
     */
    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat preferenceFragmentCompat,
                                             Preference pref) {
        String fragment = pref.getFragment();

        Bundle args = pref.getExtras();
        CharSequence t = pref.getTitle();
        CharSequence t1 = pref.getTitle();

        if (!TextUtils.isEmpty(t)) {
            args.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, "" + t);
        }

        // With a non-null title, this overwrites the value set just above with the same text.
        if (t1 != null) {
            args.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE,
                    t1.toString());
        }

        Fragment f = Fragment.instantiate(this, fragment, args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, f, SETTINGS_FRAGMENT);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
        return true;
    }

    /**
     * Cleared once the package-name check in onCreate has run.
     */
    public static boolean abxFlag = true;
    /**
     * Incremented on each onCreate across all instances; the check runs only once it exceeds 2.
     */
    static int S_COUNT = 0;
}
