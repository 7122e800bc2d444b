/*
 * Builds a column of rows of ColorPickerSwatch views from a colour array, marking and enlarging
 * those equal to the selected colour. It ends with a full-width custom button. A swatch tap sends
 * its colour to colorListener. init sets the listener and column count; drawPalette rebuilds the
 * whole view on each call.
 */
package com.solririo.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.store.ClickAction;
import colordialog.ColorSelectListener;
import launcher.d3d.droid13.launcher.R;

/**
 * The colour chooser's palette: rows of swatches (the chosen one larger), then a "custom"
 * button that opens the colour picker (ClickAction mode 8).
 */
public class ColorPickerPalette extends LinearLayout {
    public ColorSelectListener colorListener;
    /**
     * Swatches per row; init keeps it at least 1 so the modulo in drawPalette never divides by
     * zero.
     */
    public int columns = 4;
    private final int swatchSize;
    private final int margin;

    public ColorPickerPalette(Context context) {
        this(context, null);
    }

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        swatchSize = (int) (48 * density);
        margin = (int) (6 * density);
    }

    public void init(ColorSelectListener listener, int columns) {
        this.colorListener = listener;
        this.columns = Math.max(1, columns);
    }

    public void drawPalette(int[] colors, int selectedColor) {
        // Each call starts from scratch, so the old swatches and the old custom button are
        // removed.
        removeAllViews();
        LinearLayout row = null;
        // A null array draws no rows, only the custom button.
        for (int i = 0; colors != null && i < colors.length; i++) {
            // A new row starts every columns items: ten colours in four columns give rows of 4, 4
            // and 2.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER);
                addView(row);
            }
            final int color = colors[i];
            ColorPickerSwatch swatch = new ColorPickerSwatch(getContext());
            swatch.setColor(color);
            // Matching is exact on the int, so every duplicate of the selected colour is marked.
            swatch.setSelected(color == selectedColor);
            // The selected swatch is one margin larger: at density 2 that is 108 px against 96.
            int size = color == selectedColor ? swatchSize + margin : swatchSize;
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            // Each lambda captures its own colour; with no listener set, a tap does nothing.
            swatch.setOnClickListener(v -> {
                if (colorListener != null) {
                    colorListener.onColorSelected(color);
                }
            });
            row.addView(swatch, lp);
        }
        TextView custom = new TextView(getContext());
        custom.setId(R.id.color_palette_custom);
        custom.setText(R.string.color_custom);
        custom.setGravity(Gravity.CENTER);
        custom.setPadding(margin, margin * 2, margin, margin * 2);
        custom.setOnClickListener(new ClickAction(this, 8));
        addView(custom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
