package app.picker;

import android.content.Context;

import com.android.wallpaper.module.WallpapersReceiver;

/**
 * A category that holds a list of wallpapers, fetched on demand into a receiver.
 */
public abstract class CategoryCollection extends WallpaperCategory {

    public CategoryCollection(String title, String key, int sortOrder) {
        super(title, key, sortOrder);
    }

    public abstract void fetchWallpapers(Context context, WallpapersReceiver receiver, boolean forceReload);
}
