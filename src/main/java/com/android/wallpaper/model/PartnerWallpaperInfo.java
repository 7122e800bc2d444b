package com.android.wallpaper.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import java.util.Collections;
import java.util.List;

import app.image.ImageAsset;
import app.picker.ParcelCreatorDispatcher;

/** A wallpaper shipped as this app's drawables: thumbRes for the thumbnail, fullRes to set. */
public class PartnerWallpaperInfo extends WallpaperInfo {
    public int thumbRes;
    public int fullRes;

    public PartnerWallpaperInfo(int thumbRes, int fullRes) {
        this.thumbRes = thumbRes;
        this.fullRes = fullRes;
    }

    /** Reads the fields that WallpaperInfo writes; the creator then reads thumbRes and fullRes. */
    public PartnerWallpaperInfo(Parcel parcel) {
    }

    @Override
    public List<String> getAttributions(Context context) {
        return Collections.emptyList();
    }

    @Override
    public ImageAsset j(Context context) {
        return new ImageAsset(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + thumbRes));
    }

    @Override
    public String getWallpaperId(Context context) {
        return "partner:" + fullRes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(thumbRes);
        dest.writeInt(fullRes);
    }

    public static final Creator<PartnerWallpaperInfo> CREATOR = new ParcelCreatorDispatcher(1);
}
