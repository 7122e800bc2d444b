package com.android.customization.model.color;

import java.util.HashMap;

import scheme.Style;

/** A colour option of the alternate bundles, listed under custom colours. */
public final class ColorCustomOption extends ColorOption {

    public ColorCustomOption(String title, HashMap<String, String> packages, Style style, int index,
            ColorPalette palette) {
        super(title, packages, style, index, palette);
    }

    @Override
    public String getSource() {
        return "custom";
    }
}
