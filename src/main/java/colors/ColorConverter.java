package colors;

import androidx.core.graphics.ColorUtils;

public final class ColorConverter {
    /** The colour in CIE L*a*b*. */
    public static void toLab(int color, double[] out) {
        ColorUtils.colorToLAB(color, out);
    }
}
