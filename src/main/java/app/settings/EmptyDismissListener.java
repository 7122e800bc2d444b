/*
 * Does nothing when a dialog is dismissed, and can fill any place that needs a dismiss listener.
 */
package app.settings;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        return;
    }
}
