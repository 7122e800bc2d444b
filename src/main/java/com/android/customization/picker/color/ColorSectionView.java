package com.android.customization.picker.color;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.android.wallpaper.picker.SectionView;

/** The colour section's view (layout color_section_view): title, colour pagers and tabs, switch. */
public final class ColorSectionView extends SectionView {

    public ColorSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
