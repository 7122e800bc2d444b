/*
 * Fills its whole bounds with one fixed colour through a single Paint, which the alpha and
 * colour-filter calls also adjust.
 */
package drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * What a preview shows until its picture is loaded: a plain light grey area.
 */
public class PlaceholderDrawable extends Drawable {
    private final Paint paint = new Paint();

    public PlaceholderDrawable(Context context) {
        // Fully opaque ARGB light grey.
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Opaque lets the framework treat the bounds as fully covered by this drawable.
        return PixelFormat.OPAQUE;
    }
}
