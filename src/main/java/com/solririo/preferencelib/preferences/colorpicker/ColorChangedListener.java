package com.solririo.preferencelib.preferences.colorpicker;

/**
 * Told the colour that a picker settled on.
 */
public interface ColorChangedListener {
    void onColorChanged(int color);
}
