/*
 * Offers a colour preference through its own dialog built on ColorPickerView, with an optional hex
 * field whose length and format depend on whether alpha is shown. The dialog starts on the stored
 * value. OK passes the picker's colour to onColorChanged. That method asks the change listener,
 * persists the int when the preference is persistent, and then keeps it as the value getValue
 * returns.
 */
package com.solririo.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.preference.Preference;

/**
 * A colour preference that is shown as a dialog of its own. onColorChanged takes the colour the
 * dialog starts on; the colour picked with OK goes to the change listener as an Integer, and is
 * persisted when the preference is attached to a preference screen.
 */
public class ColorPickerPreference extends Preference implements ColorChangedListener {
    public boolean alphaSliderEnabled;
    public boolean hexValueEnabled;
    /**
     * Opaque black until onColorChanged accepts a colour.
     */
    private int mValue = Color.BLACK;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public int getValue() {
        return mValue;
    }

    @Override
    public void onColorChanged(int color) {
        Preference.OnPreferenceChangeListener listener = getOnPreferenceChangeListener();
        // A listener that returns false vetoes the colour: nothing is persisted and mValue keeps
        // its old value.
        if (listener != null && !listener.onPreferenceChange(this, color)) {
            return;
        }
        if (isPersistent()) {
            persistInt(color);
        }
        mValue = color;
    }

    public AlertDialog showDialog() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        layout.setPadding(pad, pad, pad, 0);
        final ColorPickerView picker = new ColorPickerView(context);
        picker.setAlphaSliderVisible(alphaSliderEnabled);
        picker.setColor(mValue, false);
        layout.addView(picker);
        if (hexValueEnabled) {
            final EditText hex = new EditText(context);
            hex.setSingleLine();
            hex.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // Nine characters is '#' plus eight digits with alpha; seven is '#' plus six without.
            hex.setFilters(new InputFilter[]{new InputFilter.LengthFilter(alphaSliderEnabled ? 9 : 7)});
            hex.setText(toHex(mValue, alphaSliderEnabled));
            // Each move of the picker rewrites the field in the same form as toHex.
            picker.setOnColorChangedListener(color -> hex.setText(toHex(color, alphaSliderEnabled)));
            hex.setOnEditorActionListener((v, actionId, event) -> {
                try {
                    // parseColor needs the leading '#', so text without it fails and is shown as
                    // an error on the field.
                    int color = Color.parseColor(v.getText().toString());
                    // With the alpha slider hidden, the alpha bits are forced to 0xFF so the
                    // colour set is opaque.
                    picker.setColor(alphaSliderEnabled ? color : color | 0xFF000000, false);
                } catch (IllegalArgumentException e) {
                    hex.setError(v.getText());
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // done key still runs.
                return false;
            });
            layout.addView(hex);
        }
        // An empty title is passed as null. Cancel has no listener and just closes the dialog, and
        // OK hands the picker's colour to onColorChanged.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(getTitle()) ? null : getTitle())
                .setView(layout)
                .setPositiveButton(android.R.string.ok,
                        (d, which) -> onColorChanged(picker.getColor()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    static String toHex(int color, boolean withAlpha) {
        // For example, 0x80FF0000 gives #80FF0000 with alpha and #FF0000 without.
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
