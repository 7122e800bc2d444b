/*
 * Reads an asset's stream twice. dimensions decodes only the header to learn the size. decode
 * calls it first, then opens a fresh stream and decodes the pixels with a power-of-two sample size
 * picked from that size. Either returns null when the stream is null, cannot be read or does not
 * decode.
 */
package asset;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.io.IOException;
import java.io.InputStream;

/** Reads the size of an asset and decodes it with a power-of-two sample size. */
final class AssetDecoder {

    private AssetDecoder() {
    }

    static Point dimensions(WallpaperAsset asset) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        try (InputStream in = asset.open()) {
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        // A failed decode leaves outWidth at zero or below, which gives null.
        return options.outWidth > 0 ? new Point(options.outWidth, options.outHeight) : null;
    }

    static Bitmap decode(WallpaperAsset asset, int width, int height) {
        Point size = dimensions(asset);
        if (size == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The size doubles while the next halving still meets both requested sides. 4000x3000 for
        // 1000x700 tries 2 and 4 (giving 1000x750), stops before 8 and keeps 4. A zero or negative
        // target decodes at full size.
        while (width > 0 && height > 0
                && size.x / (options.inSampleSize * 2) >= width
                && size.y / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        // A new stream is opened because dimensions already read and closed the first one.
        try (InputStream in = asset.open()) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
