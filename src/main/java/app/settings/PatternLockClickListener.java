/*
 * On a dialog button click, starts the pattern-choosing screen through ChooseLockPattern with the
 * application context, 1100 and false, then dismisses the dialog.
 */
package app.settings;

import android.content.DialogInterface;

import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.locker.ChooseLockPattern;

public final class PatternLockClickListener implements DialogInterface.OnClickListener {
    public PatternLockClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChooseLockPattern.startChooseLockActivity(LauncherApplication.getContext(), 1100, (Boolean) false);
        dialog.dismiss();
    }
}
