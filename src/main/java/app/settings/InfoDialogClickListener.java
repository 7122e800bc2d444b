/*
 * On a preference click, shows a Material alert dialog over the KidzoneConfigActivity with a fixed
 * title and message and a single OK button. The int that x_2.F returns for the activity is passed
 * as the builder's theme override.
 */
package app.settings;

import android.preference.Preference;

import com.android.wallpaper.module.x_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ironsource.sdk.mediation.R;

import launcher.droid13.kidzone.KidzoneConfigActivity;

public final class InfoDialogClickListener implements Preference.OnPreferenceClickListener {
    public final KidzoneConfigActivity activity;

    public InfoDialogClickListener(KidzoneConfigActivity kidzoneConfigActivity) {
        this.activity = kidzoneConfigActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        KidzoneConfigActivity kidzoneConfigActivity = this.activity;
        int i = x_2.F(kidzoneConfigActivity);
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(kidzoneConfigActivity, i);
        materialAlertDialogBuilder.setTitle(2132018158);
        materialAlertDialogBuilder.setMessage(2132017853);
        // A null listener means OK only closes the dialog.
        materialAlertDialogBuilder.setPositiveButton(R.string.ok, null);
        materialAlertDialogBuilder.show();
        // Returning true marks the click as handled.
        return true;
    }
}
