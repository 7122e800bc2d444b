package app.util;

import android.graphics.Color;

/**
 * Colour objects, which exist from Oreo on.
 */
public final class ColorCompat {
    public static Color fromRgb(int rgb) {
        return Color.valueOf(rgb);
    }

    public static int toInt(Color color) {
        return color.toArgb();
    }
}
