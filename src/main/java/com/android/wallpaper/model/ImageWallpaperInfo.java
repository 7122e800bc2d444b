package com.android.wallpaper.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import java.util.Collections;
import java.util.List;

import app.image.ImageAsset;
import app.picker.ParcelCreatorDispatcher;
import app.preview.PreviewOptions;
import launcher.d3d.droid13.launcher.R;
import rotation.LaunchRouter;

/** An image that the user picked, such as a photo from the gallery. */
public class ImageWallpaperInfo extends WallpaperInfo {
    public Uri uri;

    public ImageWallpaperInfo(Uri uri) {
        this.uri = uri;
    }

    /** Reads the fields that WallpaperInfo writes; the creator then reads the Uri. */
    public ImageWallpaperInfo(Parcel parcel) {
    }

    @Override
    public List<String> getAttributions(Context context) {
        return Collections.singletonList(context.getString(R.string.image_wallpaper_title));
    }

    @Override
    public ImageAsset j(Context context) {
        return new ImageAsset(context, uri);
    }

    @Override
    public String getWallpaperId(Context context) {
        return uri.toString();
    }

    @Override
    public Intent getPreviewIntent(Context context, PreviewOptions options) {
        return LaunchRouter.previewIntent(context, this, options == null || options.homeScreen);
    }

    /** Opens the preview that router builds for this image. */
    public void startPreview(Activity activity, LaunchRouter router, int requestCode) {
        activity.startActivityForResult(router.newIntent(activity, this), requestCode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri.toString());
    }

    public static final Creator<ImageWallpaperInfo> CREATOR = new ParcelCreatorDispatcher(0);
}
