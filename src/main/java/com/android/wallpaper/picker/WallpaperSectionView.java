package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The wallpaper section: the lock and home screen previews side by side and the entry to the
 * wallpaper sources (WallpaperSectionController).
 */
public final class WallpaperSectionView extends SectionView {
    public WallpaperSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
