/*
 * Builds a CurrentWallpaperInfo fixed to FLAG_SYSTEM. The parcel constructor reads back the single
 * int that the parent writes.
 */
package com.android.wallpaper.model;

import android.app.WallpaperManager;
import android.os.Parcel;

import app.picker.WallpaperInfoCreator;

/** The system's built-in default wallpaper. */
public class DefaultWallpaperInfo extends CurrentWallpaperInfo {

    public DefaultWallpaperInfo() {
        super(WallpaperManager.FLAG_SYSTEM);
    }

    public DefaultWallpaperInfo(Parcel parcel) {
        // Reads which back, so a parcelled instance keeps the flag it was written with.
        super(parcel.readInt());
    }

    public static final Creator<DefaultWallpaperInfo> CREATOR = new WallpaperInfoCreator(0);
}
