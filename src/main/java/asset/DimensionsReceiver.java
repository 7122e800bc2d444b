package asset;

import android.graphics.Point;

/** Receives the raw size of an asset, or null when it cannot be read. */
public interface DimensionsReceiver {
    void onDimensionsDecoded(Point size);
}
