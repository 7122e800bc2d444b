package shapes;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Tells an icon's outline from its transparent corners: opaque corners make a square (DEFAULT);
 * see-through corners with an opaque point where a rounded square's corner lies make it ROUNDED;
 * otherwise it is a CIRCLE. The scale is the share of the width that the icon covers.
 */
public final class ShapeAnalyzer {
    public static void analyze(Bitmap icon, ShapeInfo[] out) {
        int w = icon.getWidth();
        int h = icon.getHeight();
        int inset = Math.max(1, w / 33);
        ShapeType type;
        if (opaque(icon, inset, inset) && opaque(icon, w - 1 - inset, h - 1 - inset)) {
            type = ShapeType.DEFAULT;
        } else if (opaque(icon, w * 12 / 100, h * 12 / 100)) {
            type = ShapeType.ROUNDED;
        } else {
            type = ShapeType.CIRCLE;
        }
        int left = w;
        int right = -1;
        for (int x = 0; x < w; x++) {
            if (opaque(icon, x, h / 2)) {
                left = Math.min(left, x);
                right = x;
            }
        }
        float scale = right < left ? 1f : (right - left + 1) / (float) w;
        out[0] = new ShapeInfo(type, scale, 0f, 0f);
    }

    private static boolean opaque(Bitmap icon, int x, int y) {
        return Color.alpha(icon.getPixel(x, y)) >= 249;
    }
}
