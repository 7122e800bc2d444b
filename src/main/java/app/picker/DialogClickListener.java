/*
 * A dialog button listener chosen by the type code. Type 0 opens this app's details page in system
 * settings for a result, type 1 passes a confirmation on to the dialog's target fragment, and any
 * other type opens the overlay permission screen for this package.
 */
package app.picker;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.android.wallpaper.model.WallpaperSectionController;

import app.host.ConfirmHostFragment;
import app.preview.ConfirmDialogFragment;
import app.preview.ConfirmDialogListener;

import launcher.d3d.droid13.launcher.eyeprotect.EyeProtectionActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                WallpaperSectionController wallpaperSectionController = (WallpaperSectionController) this.target;
                wallpaperSectionController.getClass();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI points settings at this app, whose name comes from the
                // controller's context; request code 1 tags the result.
                intent.setData(Uri.fromParts("package", wallpaperSectionController.context.getPackageName(), null));
                wallpaperSectionController.activity.startActivityForResult(intent, 1);
                return;
            // The dialog's target fragment must be a ConfirmHostFragment, or the cast fails.
            case 1:
                ((ConfirmHostFragment) (ConfirmDialogListener) ((ConfirmDialogFragment) this.target).getTargetFragment()).onConfirmed();
                return;
            default:
                EyeProtectionActivity eyeProtectionActivity = (EyeProtectionActivity) this.target;
                eyeProtectionActivity.getClass();
                eyeProtectionActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + eyeProtectionActivity.getPackageName())));
                return;
        }
    }
}
