package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import java.util.Collections;
import java.util.List;

import app.image.ImageAsset;
import app.picker.ModelCreator;

/** A wallpaper drawable of another installed app: package f, thumbnail d, full image e. */
public class AppResourceWallpaperInfo extends WallpaperInfo {
    public String f;
    public int d;
    public int e;

    public AppResourceWallpaperInfo(String packageName, int thumbRes, int fullRes) {
        this.f = packageName;
        this.d = thumbRes;
        this.e = fullRes;
    }

    /** Reads the fields that WallpaperInfo writes; the creator then reads f, d and e. */
    public AppResourceWallpaperInfo(Parcel parcel) {
    }

    @Override
    public List<String> getAttributions(Context context) {
        return Collections.emptyList();
    }

    @Override
    public ImageAsset j(Context context) {
        return new ImageAsset(context, Uri.parse("android.resource://" + f + "/" + d));
    }

    @Override
    public String getWallpaperId(Context context) {
        return f + ":" + e;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(f);
        dest.writeInt(d);
        dest.writeInt(e);
    }

    public static final Creator<AppResourceWallpaperInfo> CREATOR = new ModelCreator(0);
}
