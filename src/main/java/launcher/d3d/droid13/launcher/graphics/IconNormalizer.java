package launcher.d3d.droid13.launcher.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import launcher.d3d.droid13.launcher.LauncherAppState;

/**
 * Measures the visible part of icons: the bounds of their opaque pixels, and the scale that
 * brings an icon whose visible area is large down to the area of the others.
 */
public class IconNormalizer {
    /** The largest share of the square that the visible part of an icon may cover. */
    private static final float MAX_AREA_FACTOR = 0.68f;
    private static final int MIN_VISIBLE_ALPHA = 40;
    private static IconNormalizer sInstance;

    private final int mMaxSize;
    private final Bitmap mBitmap;
    private final Canvas mCanvas;
    private final int[] mPixels;

    private IconNormalizer(Context context) {
        mMaxSize = LauncherAppState.getIDP(context).iconBitmapSize * 2;
        mBitmap = Bitmap.createBitmap(mMaxSize, mMaxSize, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mPixels = new int[mMaxSize * mMaxSize];
    }

    public static synchronized IconNormalizer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconNormalizer(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return sInstance;
    }

    public int getmMaxSize() {
        return mMaxSize;
    }

    /**
     * The scale for the drawable: 1, or less when its visible part covers more than the allowed
     * share of the square. outBounds gets the visible bounds as fractions of the size.
     */
    public synchronized float getScale(Drawable d, RectF outBounds, Path path, boolean[] outMaskShape) {
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            width = mMaxSize;
            height = mMaxSize;
        } else if (width > mMaxSize || height > mMaxSize) {
            int max = Math.max(width, height);
            width = mMaxSize * width / max;
            height = mMaxSize * height / max;
        }
        mBitmap.eraseColor(0);
        d.setBounds(0, 0, width, height);
        d.draw(mCanvas);
        Rect bounds = boundsOf(mBitmap, width, height);
        if (outMaskShape != null && outMaskShape.length > 0) {
            outMaskShape[0] = false;
        }
        if (bounds.isEmpty()) {
            if (outBounds != null) {
                outBounds.set(0, 0, 0, 0);
            }
            return 1f;
        }
        if (outBounds != null) {
            outBounds.set(bounds.left / (float) width, bounds.top / (float) height,
                    1 - bounds.right / (float) width, 1 - bounds.bottom / (float) height);
        }
        float areaFactor = bounds.width() * bounds.height() / (float) (width * height);
        return areaFactor > MAX_AREA_FACTOR ? (float) Math.sqrt(MAX_AREA_FACTOR / areaFactor) : 1f;
    }

    /** [0]: the bounds of the visible pixels of the bitmap. */
    public synchronized Rect[] getMinBound(Bitmap bitmap) {
        return new Rect[]{boundsOf(bitmap, bitmap.getWidth(), bitmap.getHeight())};
    }

    private Rect boundsOf(Bitmap bitmap, int width, int height) {
        int[] pixels = width * height <= mPixels.length ? mPixels : new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) > MIN_VISIBLE_ALPHA) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    bottom = y;
                }
            }
        }
        return right < 0 ? new Rect() : new Rect(left, top, right + 1, bottom + 1);
    }
}
