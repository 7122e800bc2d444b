package launcher.d3d.droid13.launcher.setting.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;

import androidx.preference.Preference;

import com.example.feedback_client.MainActivity;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.setting.HelpActivity;
import launcher.d3d.droid13.launcher.setting.dialog.LikeRateDialog;
import launcher.d3d.droid13.launcher.util.AppUtil;

/**
 * About page: version, terms of service, privacy policy and a launcher restart. It also holds the
 * rate prompt that the main page and the prime gate show.
 */
public class AboutPreFragment extends SettingPreFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_about);
        Preference version = findPreference("pref_version");
        if (version != null) {
            version.setSummary(AppUtil.getVersionName(getActivity()));
        }
        Preference terms = findPreference("pref_terms_of_service");
        if (terms != null) {
            terms.setOnPreferenceClickListener(preference -> {
                HelpActivity.start(getActivity(), HelpActivity.TERMS_OF_SERVICE);
                return true;
            });
        }
        Preference privacy = findPreference("pref_privacy_policy");
        if (privacy != null) {
            privacy.setOnPreferenceClickListener(preference -> {
                HelpActivity.start(getActivity(), HelpActivity.PRIVACY_POLICY);
                return true;
            });
        }
        Preference restart = findPreference("pref_restart_launcher");
        if (restart != null) {
            restart.setOnPreferenceClickListener(preference -> {
                restartLauncher(getActivity());
                return true;
            });
        }
    }

    @Override
    public final String getTitle() {
        try {
            return getResources().getString(R.string.pref_common_about_title);
        } catch (Exception e) {
            return super.getTitle();
        }
    }

    /** Opens the home screen anew and ends this process, so the launcher starts from scratch. */
    static void restartLauncher(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(activity.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(home);
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }

    /**
     * The rate prompt: "rate" opens the store page of this app and marks the app as rated,
     * "feedback" opens the feedback screen.
     */
    public static void showNoticesPrefDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Context context = activity;
        final LikeRateDialog dialog = new LikeRateDialog(context);
        dialog.setGoButtonOnclickListener(() -> {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("key_already_rate", true).apply();
            AppUtil.gotoGooglePlay(context, context.getPackageName());
            dialog.dismiss();
        });
        dialog.setFeedbackButtonOnclickListener(() -> {
            context.startActivity(new Intent(context, MainActivity.class));
            dialog.dismiss();
        });
        dialog.show();
    }
}
