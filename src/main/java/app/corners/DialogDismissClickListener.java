/*
 * Closes the AlertDialog it was given when its view is clicked; the mode set at construction only
 * decides whether a null dialog is checked before dismissing.
 */
package app.corners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final int mode;

    public DialogDismissClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                AppCompatDialog alertDialog = dialog;
                if (alertDialog != null) {
                    dialog.dismiss();
                }
                break;
            // Other modes call dismiss directly, so for them the dialog must be non-null.
            default:
                dialog.dismiss();
        }

    }
}
