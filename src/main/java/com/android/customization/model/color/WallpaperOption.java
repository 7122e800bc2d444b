package com.android.customization.model.color;

import java.util.HashMap;

import scheme.Style;

/**
 * A colour option seeded from the home wallpaper's colours; with no overlay colours it is the
 * default option, which clears the applied colours.
 */
public final class WallpaperOption extends ColorOption {

    public WallpaperOption(String title, HashMap<String, String> packages, Style style, int index,
            ColorPalette palette) {
        super(title, packages, style, index, palette);
    }

    @Override
    public String getSource() {
        return "home_wallpaper";
    }
}
