/*
 * Dialog button handler that opens the system screen for granting this app the
 * draw-over-other-apps permission and records the launch in a shared one-element array.
 */
package app.overlay;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import launcher.d3d.droid13.launcher.eyeprotect.EyeProtectionActivity;

public final class OverlayPermissionListener implements DialogInterface.OnClickListener {

    public final boolean[] resultHolder;
    public final EyeProtectionActivity activity;

    public OverlayPermissionListener(EyeProtectionActivity activity, boolean[] resultHolder) {
        this.activity = activity;
        this.resultHolder = resultHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(
                android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())
        );
        activity.startActivity(intent);
        // Index 0 is set after startActivity returns, so it means the settings screen was opened,
        // not that the permission was granted.
        resultHolder[0] = true;
    }
}
