package com.android.customization.picker.shadow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.android.wallpaper.picker.SectionView;

/**
 * The icon shadow section: two tabs over a pager of shadow options (ShadowSectionController).
 */
public final class ShadowSectionView extends SectionView {
    public ShadowSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
