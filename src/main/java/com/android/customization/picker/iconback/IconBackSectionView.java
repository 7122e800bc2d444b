package com.android.customization.picker.iconback;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.android.wallpaper.picker.SectionView;

/**
 * The icon background section: a title, the stroke row and a paged grid of shapes
 * (iconpicker.IconBackPickerSection).
 */
public final class IconBackSectionView extends SectionView {
    public IconBackSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
