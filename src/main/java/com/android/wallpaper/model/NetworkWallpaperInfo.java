package com.android.wallpaper.model;

import android.net.Uri;

/** A wallpaper that the picker recommends, read from a Uri. */
public class NetworkWallpaperInfo extends ImageWallpaperInfo {

    public NetworkWallpaperInfo(Uri uri) {
        super(uri);
    }
}
