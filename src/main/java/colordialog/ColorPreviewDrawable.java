/*
 * Fills its whole bounds with a single paint whose colour is set at construction. Alpha and
 * colour-filter changes alter that paint and request a redraw.
 */
package colordialog;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** The colour picker's preview: the chosen colour filling its bounds. */
public final class ColorPreviewDrawable extends Drawable {
    /**
     * Assigning this field later does not recolour the paint; only the constructor applies it.
     */
    public int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPreviewDrawable(int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the colour may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
