package com.android.wallpaper.model;

import android.os.Parcel;

import app.picker.WallpaperInfoCreator;

/** The static wallpaper of one screen (home or lock) as the system holds it. */
public class SystemStaticWallpaperInfo extends CurrentWallpaperInfo {

    public SystemStaticWallpaperInfo(int which) {
        super(which);
    }

    public SystemStaticWallpaperInfo(Parcel parcel) {
        super(parcel.readInt());
    }

    public static final Creator<SystemStaticWallpaperInfo> CREATOR = new WallpaperInfoCreator(1);
}
