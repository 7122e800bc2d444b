package asset;

import android.graphics.Bitmap;

/**
 * Receives the bitmap decoded from an asset, or null when it could not be decoded.
 */
public interface AssetCallback {
    void onBitmapDecoded(Bitmap bitmap);
}
