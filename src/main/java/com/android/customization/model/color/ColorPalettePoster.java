package com.android.customization.model.color;

/**
 * The colours of the wallpaper being previewed: the wallpaper colour options follow them, as they
 * follow the set wallpaper's (ColorSectionObserver).
 */
public final class ColorPalettePoster extends ColorSectionObserver {

    public ColorPalettePoster(ColorSectionController controller) {
        super(controller);
    }
}
