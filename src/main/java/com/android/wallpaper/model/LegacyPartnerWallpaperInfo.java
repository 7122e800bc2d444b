package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.image.ImageAsset;
import app.picker.ModelCreator;

/** A wallpaper kept as two files: the thumbnail d and the full image e. */
public class LegacyPartnerWallpaperInfo extends WallpaperInfo {
    public String d;
    public String e;

    public LegacyPartnerWallpaperInfo(String thumbPath, String fullPath) {
        this.d = thumbPath;
        this.e = fullPath;
    }

    /** Reads the fields that WallpaperInfo writes; the creator then reads d and e. */
    public LegacyPartnerWallpaperInfo(Parcel parcel) {
    }

    @Override
    public List<String> getAttributions(Context context) {
        return Collections.emptyList();
    }

    @Override
    public ImageAsset j(Context context) {
        return new ImageAsset(context, Uri.fromFile(new File(d)));
    }

    @Override
    public String getWallpaperId(Context context) {
        return e;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(d);
        dest.writeString(e);
    }

    public static final Creator<LegacyPartnerWallpaperInfo> CREATOR = new ModelCreator(1);
}
