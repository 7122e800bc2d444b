/*
 * Paints the provider's current wallpaper bitmap, stretched to the drawable's bounds. The
 * reference is refreshed whenever updateBlur is called, and alpha and colour filter apply through
 * one shared paint.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.renderscript.ScriptIntrinsicBlur;

import v4.BlurWallpaperProvider;

/**
 * Draws the blurred wallpaper of the provider over its bounds.
 */
public class BlurDrawable extends Drawable implements WallpaperListener {
    public static final class BlurConfig {
        public float radius = 25f;
    }

    public final BlurWallpaperProvider provider;
    public final BlurConfig blurConfig = new BlurConfig();
    public ScriptIntrinsicBlur blurScript;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap blurred;

    public BlurDrawable(BlurWallpaperProvider provider) {
        this.provider = provider;
        updateBlur();
    }

    @Override
    public void updateBlur() {
        // Only the reference is taken; no blurring happens here, and a null wallpaper leaves draw
        // painting nothing until the next update.
        blurred = provider.wallpaper;
    }

    @Override
    public void draw(Canvas canvas) {
        if (blurred != null) {
            // A null source rect draws the whole bitmap scaled into the bounds, smoothed by the
            // paint's bitmap-filter flag.
            canvas.drawBitmap(blurred, null, getBounds(), paint);
        }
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
        return PixelFormat.TRANSLUCENT;
    }
}
