package app.image;

import android.view.View;

/** Shows a category's preview in a tile. */
public interface ThumbnailSource {
    void bindThumbnail(View tile);
}
