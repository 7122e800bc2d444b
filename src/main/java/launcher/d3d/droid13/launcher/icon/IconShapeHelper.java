package launcher.d3d.droid13.launcher.icon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Helps fit an icon into an icon shape. */
public final class IconShapeHelper {

    /**
     * An icon whose visible part is an opaque square (a full-bleed picture inside a transparent
     * margin) is stretched so that the square fills the whole bitmap; any other icon gives null.
     */
    public static Bitmap extendBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w < 2 || h < 2) {
            return null;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((pixels[y * w + x] >>> 24) > 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0 || (left == 0 && top == 0 && right == w - 1 && bottom == h - 1)) {
            return null;
        }
        // The corners of the visible part must be opaque: a square, not a round icon.
        int[] corners = {pixels[top * w + left], pixels[top * w + right], pixels[bottom * w + left], pixels[bottom * w + right]};
        for (int c : corners) {
            if ((c >>> 24) < 0xF0) {
                return null;
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, new Rect(left, top, right + 1, bottom + 1), new Rect(0, 0, w, h),
                new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }
}
