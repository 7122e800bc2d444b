/*
 * Holds a palette's primary color, taken from the first constructor argument, and its accent,
 * taken from the third.
 */
package com.android.customization.model.color;

import java.util.ArrayList;
import java.util.List;

public final class ColorPalette {
    public final int primary;
    public final int accent;
    public List colors;

    public ColorPalette(int primary, int secondary, int tertiary, int quaternary, ArrayList selectedColorId) {
        this.primary = primary;
        this.accent = tertiary;
    }
}
