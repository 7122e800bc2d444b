package com.android.customization.model.color;

import java.util.HashMap;

import scheme.Style;

/** A colour option from a bundle of the colour_bundles array. */
public final class ColorPresetOption extends ColorOption {

    public ColorPresetOption(String title, HashMap<String, String> packages, Style style, int index,
            ColorPalette palette) {
        super(title, packages, style, index, palette);
    }

    @Override
    public String getSource() {
        return "preset";
    }
}
