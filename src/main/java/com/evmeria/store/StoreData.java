package com.evmeria.store;

import java.util.ArrayList;

import model.WallpaperItem;

/**
 * The 3D wallpaper catalogue as the store server sends it.
 */
public final class StoreData {
    public int version;
    public final ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
}
