package com.android.wallpaper.module;

import java.util.ArrayList;

/** R8-merged receiver of the wallpapers that a category has fetched. */
public interface WallpapersReceiver {
    void addWallpapers(ArrayList wallpapers);
}
