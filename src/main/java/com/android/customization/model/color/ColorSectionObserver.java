package com.android.customization.model.color;

import androidx.lifecycle.Observer;

import com.android.wallpaper.util.WallpaperColorWrap;

/** The colours of the home wallpaper as set: they seed the wallpaper colour options, which load once the section view is there. */
public class ColorSectionObserver implements Observer<WallpaperColorWrap> {
    public final ColorSectionController controller;

    public ColorSectionObserver(ColorSectionController controller) {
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
