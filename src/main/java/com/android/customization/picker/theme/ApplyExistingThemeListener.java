/*
 * When a button of the dialog is pressed, this listener copies the existing theme's title and
 * overlays into a new CustomTheme with a null first argument. The activity then stores it, sets
 * RESULT_OK and finishes.
 */
package com.android.customization.picker.theme;

import android.content.DialogInterface;

import app.customtheme.CustomTheme;
import app.theme.ThemeBundle;

/** Applies the existing theme that matches the custom one instead of a duplicate. */
public final class ApplyExistingThemeListener implements DialogInterface.OnClickListener {
    public final CustomThemeActivity activity;
    public final ThemeBundle theme;

    public ApplyExistingThemeListener(CustomThemeActivity activity, ThemeBundle theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so every button this listener is attached to applies
        // the theme.
        activity.applyCustomTheme(new CustomTheme(null, theme.title, theme.overlays));
    }
}
