package launcher.d3d.droid13.launcher.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Masks icons with one shape of the catalogue. The shape fills the icon box, and the icon is drawn
 * into it at the shape's scale on a white ground, so transparent parts of the icon show the shape.
 */
public final class IconShapeHelper {
    private final AdaptiveIconShape mShape;

    public IconShapeHelper(AdaptiveIconShape shape) {
        mShape = shape;
    }

    /** A helper for the shape chosen in the settings, or null while icons are not masked. */
    public static IconShapeHelper fromSettings(Context context) {
        AdaptiveIconShape shape = AdaptiveIconUtil.getIconShape(context);
        return shape == null ? null : new IconShapeHelper(shape);
    }

    public AdaptiveIconShape getShape() {
        return mShape;
    }

    public Bitmap apply(Bitmap icon) {
        int w = icon.getWidth();
        int h = icon.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Path path = new Path(mShape.getPath());
        Matrix matrix = new Matrix();
        matrix.setScale(w / 100f, h / 100f);
        path.transform(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        Bitmap content = extendBitmap(icon);
        float scale = mShape.getScaleNoZore();
        float dw = w * scale;
        float dh = h * scale;
        RectF dst = new RectF((w - dw) / 2f, (h - dh) / 2f, (w + dw) / 2f, (h + dh) / 2f);
        canvas.drawBitmap(content != null ? content : icon, null, dst, paint);
        return result;
    }

    /**
     * The icon's drawn part, cut free of its transparent margin and stretched back to the full
     * size, or null when the icon has no margin to cut (or nothing drawn).
     */
    public static Bitmap extendBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int left = w;
        int top = h;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(pixels[y * w + x]) > 0x20) {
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
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, new Rect(left, top, right + 1, bottom + 1), new Rect(0, 0, w, h),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
