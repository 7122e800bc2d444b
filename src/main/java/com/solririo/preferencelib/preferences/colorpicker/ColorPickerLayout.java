/*
 * Wires the picker view, hex text field and preview view of the inflated layout together so each
 * follows the others. A colour from the picker updates the color field and repaints the preview
 * drawable. Unless the hex field caused that colour, it also rewrites the hex text. A hex entry
 * that parses is pushed into the picker with its callback on, under the settingHex flag, so the
 * preview follows but the text being typed is not reformatted.
 */
package com.solririo.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import colordialog.ColorPreviewDrawable;
import launcher.d3d.droid13.launcher.R;

/**
 * The custom-colour panel of the colour chooser (layout color_picker_layout): the picker view,
 * a preview of the colour and its hex text, which follow each other.
 */
public class ColorPickerLayout extends LinearLayout {
    public static int defaultColor = 0xFF2196F3;

    public ColorPickerView colorPickerView;
    public EditText hexInput;
    public boolean hexInputEnabled = true;
    public ColorPreviewDrawable colorPreview;
    /**
     * The current colour; it starts at defaultColor, and after inflation only the picker's
     * listener changes it.
     */
    public int color = defaultColor;
    private boolean settingHex;

    public ColorPickerLayout(Context context) {
        super(context);
    }

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must hold these three ids, because the lines below dereference each view
        // without a null check.
        colorPickerView = findViewById(R.id.color_picker_view);
        hexInput = findViewById(R.id.color_hex_input);
        View previewView = findViewById(R.id.color_preview);
        colorPreview = new ColorPreviewDrawable(color);
        previewView.setBackground(colorPreview);
        colorPickerView.setOnColorChangedListener(newColor -> {
            color = newColor;
            // Both the drawable's color field and its paint are set, then invalidateSelf asks for
            // a redraw with the new colour.
            colorPreview.color = newColor;
            colorPreview.paint.setColor(newColor);
            colorPreview.invalidateSelf();
            if (!settingHex) {
                setHexColor(newColor);
            }
        });
        hexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingHex) {
                    return;
                }
                try {
                    // A leading '#' is added when it is absent, so 'FF0000' and '#FF0000' both
                    // parse to opaque red.
                    int parsed = Color.parseColor(s.toString().startsWith("#") ? s.toString() : "#" + s);
                    // The flag stays up across setColor so the listener's call into setHexColor is
                    // skipped. If parseColor throws, that happens before the flag is raised, so
                    // the flag is never left set.
                    settingHex = true;
                    colorPickerView.setColor(parsed, true);
                    settingHex = false;
                } catch (IllegalArgumentException ignored) {
                    // Not a whole colour yet.
                }
            }
        });
    }

    /** Writes the colour as #AARRGGBB when the alpha slider shows, else as #RRGGBB. */
    public void setHexColor(int value) {
        if (hexInput == null) {
            return;
        }
        settingHex = true;
        if (colorPickerView != null && colorPickerView.alphaSliderVisible) {
            hexInput.setText(String.format("#%08X", value));
        } else {
            // Alpha is masked off, so 0x80FF0000 is shown as #FF0000.
            hexInput.setText(String.format("#%06X", value & 0xFFFFFF));
        }
        settingHex = false;
    }
}
