package app.picker;

import android.content.Context;

import app.card.PreviewCard;

/**
 * A wallpaper category that the user picks from the category list: its title, key, sort order,
 * thumbnail and what selecting it starts.
 */
public abstract class PopupCloseListener extends WallpaperCategory {

    public PopupCloseListener(String title, String key, int sortOrder) {
        super(title, key, sortOrder);
    }

    @Override
    public abstract PreviewCard createController(Context context);
}
