package asset;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class AssetUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Hands the bitmap to the callback on the main thread. */
    public static void deliverBitmap(AssetCallback callback, Bitmap bitmap) {
        MAIN.post(() -> callback.onBitmapDecoded(bitmap));
    }
}
