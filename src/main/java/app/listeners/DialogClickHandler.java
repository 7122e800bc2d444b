/*
 * Handles one button of several dialogs, with the target object and the action chosen by type.
 * Type 0 closes the imported H5GameBrowser's exit dialog and clears exitPrompted, so the dismiss
 * listener does not finish the activity. Type 1 applies the ThemeApplyActivity's themeData. Type 2
 * opens the system app-details settings from the fragment held in a FragmentHolder. Any other type
 * closes the dialog and sets debugEnabled on the launcher.droid13 browser.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.elmetra.ext.H5GameBrowser;
import com.welrovan.theme.store.ThemeApplyActivity;

import app.preview.FragmentHolder;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final Object target;

    public final int type;

    public DialogClickHandler(Object target, int className) {
        this.type = className;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                H5GameBrowser context = (H5GameBrowser) this.target;
                context.getClass();
                dialog.dismiss();
                // Clearing the flag lets the dialog close without BrowserDismissListener finishing
                // the browser.
                context.exitPrompted = false;
                break;
            case 1:
                ThemeApplyActivity context2 = (ThemeApplyActivity) this.target;
                context2.applyTheme(context2.themeData);
                break;
            case 2:
                Fragment permissionGrantFragment = ((FragmentHolder) this.target).fragment;
                Context packageHolderContext = permissionGrantFragment.getActivity();
                // A fragment that is not attached to an activity gives null here, and then the
                // click does nothing.
                if (packageHolderContext != null) {
                    Intent settingsPageIntent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package: URI makes the settings screen open on this app's own details.
                    // Request code 1 lets the fragment recognise the return in onActivityResult.
                    settingsPageIntent2.setData(Uri.fromParts("package", packageHolderContext.getPackageName(), (String) null));
                    permissionGrantFragment.startActivityForResult(settingsPageIntent2, 1);
                    break;
                }
                break;
            default:
                launcher.droid13.H5game.H5GameBrowser context3 = (launcher.droid13.H5game.H5GameBrowser) this.target;
                context3.getClass();
                dialog.dismiss();
                context3.debugEnabled = true;
                break;
        }
    }
}
