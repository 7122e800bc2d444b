package com.android.customization.picker.theme;

import android.content.DialogInterface;

/**
 * Dialog button listener (mode 2: the game browser's "cancel", which closes the exit question;
 * the dialog's dismiss listener then resumes the game).
 */
public final class l_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public l_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
