/*
 * Shows a MaterialAlertDialogBuilder dialog straight from the preference's onClick, in place of
 * the AndroidX preference dialog. Button clicks only record which button was pressed; the dismiss
 * listener then reports the result. Because onClick resets the choice before showing, a dismissal
 * by back or by an outside touch counts as negative. Subclasses hook in through onBindDialogView,
 * onPrepareDialogBuilder and onDialogClosed, which run in that order.
 */
package com.solririo.preferencelib.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.preference.DialogPreference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A dialog preference that shows its own material dialog when clicked, built from the dialog
 * layout, title and button texts of the preference. Subclasses prepare the builder and bind the
 * inflated layout; onDialogClosed tells whether the positive button closed it.
 */
public class MaterialDialogMDPreference extends DialogPreference
        implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public CharSequence mPositiveText;
    public CharSequence mNegativeText;
    public int mWhichButtonClicked;

    public MaterialDialogMDPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The button texts are read once here, so later changes on the preference reach the dialog
        // only if these fields are set too.
        mPositiveText = getPositiveButtonText();
        mNegativeText = getNegativeButtonText();
    }

    @Override
    protected void onClick() {
        // Reset on every show; without it, a positive click from an earlier dialog would make the
        // next dismissal count as positive.
        mWhichButtonClicked = DialogInterface.BUTTON_NEGATIVE;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext())
                .setTitle(getDialogTitle())
                .setIcon(getDialogIcon())
                .setPositiveButton(mPositiveText, this)
                .setNegativeButton(mNegativeText, this);
        int layout = getDialogLayoutResource();
        // With a layout, the dialog shows the inflated view instead of getDialogMessage.
        if (layout != 0) {
            // Inflated with the builder's context, so the view takes the material dialog theme.
            View view = LayoutInflater.from(builder.getContext()).inflate(layout, null);
            onBindDialogView(view);
            builder.setView(view);
        } else {
            builder.setMessage(getDialogMessage());
        }
        // Runs after the title, buttons and view are set, so a subclass can replace any of them.
        onPrepareDialogBuilder(builder);
        builder.setOnDismissListener(this);
        builder.show();
    }

    public void onPrepareDialogBuilder(MaterialAlertDialogBuilder builder) {
    }

    public void onBindDialogView(View view) {
    }

    public void onDialogClosed(boolean positiveResult) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mWhichButtonClicked = which;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The button's click listener runs before dismissal, so mWhichButtonClicked already holds
        // the button that closed the dialog.
        onDialogClosed(mWhichButtonClicked == DialogInterface.BUTTON_POSITIVE);
    }
}
