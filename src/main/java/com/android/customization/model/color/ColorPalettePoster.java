package com.android.customization.model.color;

import androidx.lifecycle.Observer;

import com.android.wallpaper.util.WallpaperColorWrap;

/** The colours of the wallpaper being previewed: the wallpaper colour options follow them. */
public final class ColorPalettePoster implements Observer<WallpaperColorWrap> {
    public final ColorSectionController controller;

    public ColorPalettePoster(ColorSectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(WallpaperColorWrap colors) {
        controller.setSourceColor(colors);
        controller.setColorsLoaded(true);
        controller.setViewReady(controller.getSectionView() != null);
        controller.applyColorsIfReady();
    }
}
