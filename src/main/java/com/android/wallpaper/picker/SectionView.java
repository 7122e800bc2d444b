/*
 * Abstract LinearLayout base for picker section views, adding a public contentCommitter field and
 * the constructor used during layout inflation.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.inputmethod.a_2;

public abstract class SectionView extends LinearLayout {
    public a_2 contentCommitter;

    public SectionView( Context context, @Nullable AttributeSet attr) {
        super(context, attr);
    }
}
