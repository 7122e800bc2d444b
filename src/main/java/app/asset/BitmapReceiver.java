package app.asset;

import android.graphics.Bitmap;

/** Receives a loaded bitmap, or null when loading failed. */
public interface BitmapReceiver {
    void onBitmapLoaded(Bitmap bitmap);
}
