/*
 * Dialog button listener that asks the given settings fragment to request the stored permissions,
 * whichever button is pressed.
 */
package launcher.permission;

import android.content.DialogInterface;

import launcher.d3d.droid13.launcher.setting.fragment.GmailUnreadPreFragment;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final GmailUnreadPreFragment fragment;
    public final String[] permissions;

    public PermissionRequestClickListener(GmailUnreadPreFragment fragment, String[] permissionArray) {
        this.fragment = fragment;
        this.permissions = permissionArray;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result comes back to the fragment's onRequestPermissionsResult under request code
        // 2001, so that handler must check the same code.
        this.fragment.requestPermissions(this.permissions, 2001);
    }
}
