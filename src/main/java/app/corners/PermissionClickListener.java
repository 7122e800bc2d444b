/*
 * Handles a dialog button by opening a system settings screen for this app's package. Mode 0
 * expects a ContextHolder whose activity is a MainActivity and opens the overlay-permission
 * screen, then dismisses the dialog. Any other mode expects an ImageSelectorActivity, cancels the
 * dialog first, opens the app-details screen and sets openedSettings on that activity.
 */
package app.corners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gallery.imageselector.ImageSelectorActivity;

import app.holder.ContextHolder;

import rounded.corners.roundcorner.MainActivity;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public PermissionClickListener(Object dialog, int mode) {
        //Mode 0 is for MainActivity , 1 is For ImageSelectorActivity
        this.mode = mode;
        this.target = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (mode) {
            case 0:
                // The target must match the mode, or these casts throw ClassCastException.
                ContextHolder contextHolder = (ContextHolder) target;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((MainActivity)contextHolder.activity).getPackageName()));
                ((MainActivity)contextHolder.activity).startActivity(intent);
                dialog.dismiss();
                break;
            default:
                dialog.cancel();
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) target;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.parse("package:" + imageSelectorActivity.getPackageName()));
                imageSelectorActivity.startActivity(intent2);
                imageSelectorActivity.openedSettings = true;
        }
    }
}
