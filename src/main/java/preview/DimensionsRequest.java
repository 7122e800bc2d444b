package preview;

import app.preview.BitmapHolder;

/**
 * A request for a wallpaper's full size, made by its preview (holder); ResultForwarder gets the
 * size and starts the full-resolution decode.
 */
public final class DimensionsRequest {
    public final BitmapHolder holder;

    public DimensionsRequest(BitmapHolder holder) {
        this.holder = holder;
    }
}
