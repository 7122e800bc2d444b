/*
 * Builds the preference screen in code: one switch stored under pref_more_unread_gmail_count, then
 * one check box per account of type com.google. The boxes are not persisted through the screen's
 * preferences. Each reads and writes a boolean keyed by the account name in the gmail_pref_name
 * file, with true as the default. Each box depends on the switch.
 */
package launcher.d3d.droid13.launcher.setting.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import launcher.d3d.droid13.launcher.R;

/**
 * Gmail unread count page: the switch that turns the count on, and one check box per Google
 * account whose unread mail is counted; the accounts are kept in the gmail_pref_name file.
 */
public class GmailUnreadPreFragment extends SettingPreFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        SwitchPreferenceCompat count = new SwitchPreferenceCompat(context);
        count.setKey("pref_more_unread_gmail_count");
        count.setTitle(R.string.pref_gmail_unread_title);
        count.setDefaultValue(false);
        screen.addPreference(count);
        // The empty default makes the loop add no boxes when the listing fails.
        Account[] accounts = new Account[0];
        try {
            // Without the needed account permission this throws SecurityException, and only the
            // switch is shown.
            accounts = AccountManager.get(context).getAccountsByType("com.google");
        } catch (SecurityException e) {
            // no permission to list the accounts
        }
        for (Account account : accounts) {
            CheckBoxPreference box = new CheckBoxPreference(context);
            // Not persistent, so the box's state is not stored under a key of its own; the
            // listener below saves it instead.
            box.setPersistent(false);
            box.setTitle(account.name);
            box.setSummary(R.string.pref_gmail_account_title);
            // An account that has never been toggled counts as checked.
            box.setChecked(context.getSharedPreferences("gmail_pref_name", Context.MODE_PRIVATE)
                    .getBoolean(account.name, true));
            box.setOnPreferenceChangeListener((preference, newValue) -> {
                context.getSharedPreferences("gmail_pref_name", Context.MODE_PRIVATE).edit()
                        .putBoolean(account.name, (Boolean) newValue).apply();
                return true;
            });
            screen.addPreference(box);
            // The box is disabled while the count switch is off.
            box.setDependency("pref_more_unread_gmail_count");
        }
        setPreferenceScreen(screen);
    }

    @Override
    public final String getTitle() {
        try {
            // As on the About page, a detached fragment falls back to the base title.
            return getResources().getString(R.string.pref_gmail_unread_title);
        } catch (Exception e) {
            return super.getTitle();
        }
    }
}
