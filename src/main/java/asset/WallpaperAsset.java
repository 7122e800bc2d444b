package asset;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import image.BitmapReceiver;

/**
 * An image that is decoded off the main thread; results are delivered on the main thread.
 */
public abstract class WallpaperAsset {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Opens the encoded image, or returns null when it cannot be read. */
    public abstract InputStream open() throws IOException;

    /** Decodes the whole image, subsampled so that it is not much larger than width x height. */
    public Bitmap decode(int width, int height) {
        return AssetDecoder.decode(this, width, height);
    }

    public void decodeBitmap(int width, int height, app.asset.BitmapReceiver receiver) {
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(width, height);
            MAIN.post(() -> receiver.onBitmapLoaded(bitmap));
        });
    }

    public void decodeRawDimensions(DimensionsReceiver receiver) {
        EXECUTOR.execute(() -> {
            android.graphics.Point size = AssetDecoder.dimensions(this);
            MAIN.post(() -> receiver.onDimensionsDecoded(size));
        });
    }

    /**
     * Decodes the part rect of the image, scaled to width x height; with adjustForRtl the rect is
     * mirrored from the right edge.
     */
    public void decodeBitmapRegion(Rect rect, int width, int height, boolean adjustForRtl,
            BitmapReceiver receiver) {
        EXECUTOR.execute(() -> {
            Bitmap region = null;
            try (InputStream in = open()) {
                if (in != null) {
                    BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
                    Rect crop = new Rect(rect);
                    if (adjustForRtl) {
                        crop.offsetTo(decoder.getWidth() - crop.right, crop.top);
                    }
                    crop.intersect(0, 0, decoder.getWidth(), decoder.getHeight());
                    try {
                        region = decoder.decodeRegion(crop, null);
                    } finally {
                        decoder.recycle();
                    }
                    if (region != null && width > 0 && height > 0
                            && (region.getWidth() != width || region.getHeight() != height)) {
                        region = Bitmap.createScaledBitmap(region, width, height, true);
                    }
                }
            } catch (IOException | RuntimeException e) {
                region = null;
            }
            Bitmap result = region;
            MAIN.post(() -> receiver.onBitmapDecoded(result));
        });
    }
}
