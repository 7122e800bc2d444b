/*
 * Handles the other button of the same dialogs, keyed by type. Type 0 closes the imported
 * H5GameBrowser's exit dialog with exitPrompted set. Type 1 closes the dialog and finishes the
 * ThemeApplyActivity. Any other type opens the system screen where the user lets this app modify
 * system settings.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.elmetra.ext.H5GameBrowser;
import com.welrovan.theme.store.ThemeApplyActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public final int type;

    public DialogClickListener(FragmentActivity requesting, int className) {
        this.type = className;
        this.context = requesting;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                H5GameBrowser context = (H5GameBrowser) this.context;
                context.getClass();
                dialog.dismiss();
                // BrowserDismissListener reads this flag and finishes the browser when it is true.
                context.exitPrompted = true;
                break;
            case 1:
                String[] permissions = ThemeApplyActivity.PERMISSIONS;
                ThemeApplyActivity context2 = (ThemeApplyActivity) this.context;
                context2.getClass();
                dialog.dismiss();
                context2.finish();
                break;
            default:
                Context settingsHolder = this.context;
                Intent settingsPageIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package: URI limits the settings screen to this app.
                settingsPageIntent.setData(Uri.parse("package:" + settingsHolder.getPackageName()));
                settingsPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If starting the settings screen throws, the exception is ignored and the click
                // has no further effect.
                try {
                    settingsHolder.startActivity(settingsPageIntent);
                } catch (Exception e) {
                }
                break;
        }
    }
}
