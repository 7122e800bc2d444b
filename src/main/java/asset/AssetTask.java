package asset;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Cuts the part of a decoded bitmap that the rect names (all of it when the rect is null) and hands
 * it to the callback.
 */
public final class AssetTask implements Runnable {
    public final Object owner;
    public final AssetCallback callback;
    public final Bitmap bitmap;
    public final Rect rect;

    public AssetTask(Object owner, AssetCallback callback, Bitmap bitmap, Rect rect) {
        this.owner = owner;
        this.callback = callback;
        this.bitmap = bitmap;
        this.rect = rect;
    }

    @Override
    public void run() {
        Bitmap result = bitmap;
        if (rect != null) {
            Rect r = new Rect(rect);
            if (r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) && !r.isEmpty()) {
                result = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
            }
        }
        AssetUtils.deliverBitmap(callback, result);
    }
}
