/*
 * Wraps a ColorPickerView and a hex field that starts hidden in an alert dialog, and keeps the two
 * in step. Moves of the picker come back through onColorChanged and are written into the field as
 * eight hex digits. Text typed into the field that parses as a colour sets the picker without a
 * callback. The positive button reads the picker's current colour and hands it to
 * colorChangedListener, if one is set.
 */
package com.solririo.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * A dialog around ColorPickerView: OK hands the picked colour to colorChangedListener. The alpha
 * slider and a hex field can be shown.
 */
public final class ColorPickerDialog extends AlertDialog implements ColorChangedListener {
    /**
     * Set by the caller before OK is pressed; while it is null, OK only closes the dialog.
     */
    public ColorChangedListener colorChangedListener;
    private final ColorPickerView mPicker;
    private final EditText mHex;
    /**
     * True only while showHex writes the field, so the watcher ignores that text instead of
     * parsing it back into the picker.
     */
    private boolean mHexChanging;

    public ColorPickerDialog(Context context, int color) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mPicker = new ColorPickerView(context);
        mHex = new EditText(context);
        mHex.setSingleLine(true);
        mHex.setVisibility(View.GONE);
        layout.addView(mPicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (280 * context.getResources().getDisplayMetrics().density)));
        layout.addView(mHex);
        setView(layout);
        mPicker.setOnColorChangedListener(this);
        // The callback flag is false, so this first colour is not reported; showHex on the next
        // line fills the field instead.
        mPicker.setColor(color, false);
        showHex(color);
        mHex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mHexChanging) {
                    return;
                }
                try {
                    // Any '#' the user typed is stripped and one is put in front, so both
                    // '80FF0000' and '#80FF0000' become '#80FF0000'. parseColor throws on text it
                    // cannot read, such as a half-typed value; that text is ignored and the picker
                    // keeps its colour.
                    mPicker.setColor(Color.parseColor("#" + s.toString().replace("#", "")), false);
                } catch (IllegalArgumentException ignored) {
                }
            }
        });
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (colorChangedListener != null) {
                colorChangedListener.onColorChanged(mPicker.getColor());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    public final void setAlphaSliderVisible(boolean visible) {
        mPicker.setAlphaSliderVisible(visible);
    }

    public final void setHexValueEnabled(boolean enabled) {
        mHex.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public final int getColor() {
        return mPicker.getColor();
    }

    /** The picker moved: the hex field follows. */
    @Override
    public final void onColorChanged(int color) {
        showHex(color);
    }

    private void showHex(int color) {
        mHexChanging = true;
        // Eight digits including alpha and no '#': colour 0x80FF0000 is written as 80FF0000.
        mHex.setText(String.format(Locale.US, "%08X", color));
        mHexChanging = false;
    }
}
