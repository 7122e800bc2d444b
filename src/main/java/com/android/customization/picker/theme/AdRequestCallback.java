package com.android.customization.picker.theme;

import com.android.wallpaper.util.WallpaperColorWrap;

/** Shows the wallpaper colours that a theme preview is drawn with. */
public interface AdRequestCallback {
    void applyColors(WallpaperColorWrap colors);
}
