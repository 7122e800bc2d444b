package app.render;

import android.graphics.Bitmap;

/**
 * Keeps a captured bitmap.
 */
public final class BitmapHolder {
    public Bitmap bitmap;
}
