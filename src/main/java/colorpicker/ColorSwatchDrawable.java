/*
 * Draws a filled circle centred in its bounds, with a diameter equal to the shorter side. Its
 * intrinsic size is 16 dp, converted to pixels once at construction and used only when the view
 * does not impose bounds.
 */
package colorpicker;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A colour swatch: a circle filled with one colour, 16 dp unless the view sizes it.
 */
public final class ColorSwatchDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;

    public ColorSwatchDrawable(Resources res, int color) {
        mPaint.setColor(color);
        // At density 2.0 this is 32 pixels; fractional results are truncated.
        mSize = (int) (16 * res.getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Bounds of 40 by 30 give a radius of 15, so the circle always fits.
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(),
                Math.min(b.width(), b.height()) / 2f, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
