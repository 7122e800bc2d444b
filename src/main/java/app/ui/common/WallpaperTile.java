package app.ui.common;

import android.view.View;

/**
 * A tile item with a layout, a title and a thumbnail.
 */
public interface WallpaperTile {

    /**
     * Returns the layout resource id for this item
     */
    int getLayoutResId();

    /**
     * Checks whether this item is active for the supplied manager.
     */
    boolean isActive(OptionManager option);

    /**
     * Draws this item's thumbnail into the given tile view.
     */
    void bindThumbnailTile(View view);

    /**
     * Returns the tile title.
     */
    String getTitle();
}
