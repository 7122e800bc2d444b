package com.android.wallpaper.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.List;

import app.image.ImageAsset;
import app.preview.PreviewOptions;
import launcher.d3d.droid13.launcher.R;

/**
 * A wallpaper the picker can show and preview: its attributions, action link, thumbnail asset and
 * the screen that previews it.
 */
public abstract class WallpaperInfo implements Parcelable {

    public abstract List<String> getAttributions(Context context);

    /** The thumbnail asset. */
    public abstract ImageAsset j(Context context);

    public android.app.WallpaperInfo getWallpaperComponent() {
        return null;
    }

    public String getCollectionId(Context context) {
        return null;
    }

    public String getActionUrl(Context context) {
        return null;
    }

    public int getActionLabelRes() {
        return R.string.explore;
    }

    public String getWallpaperId(Context context) {
        return null;
    }

    /** The key of the decoded wallpaper in the bitmap cache; null when it is not cached. */
    public String getCacheKey(Context context) {
        return getWallpaperId(context);
    }

    /** Starts reading the thumbnail so that a later preview finds it decoded. */
    public void load(Context context) {
        ImageAsset asset = j(context);
        if (asset != null) {
            asset.prefetch();
        }
    }

    /** The intent of the screen that previews this wallpaper, or null when it has none. */
    public Intent getPreviewIntent(Context context, PreviewOptions options) {
        return null;
    }

    public void showPreview(Activity activity, PreviewOptions options, int requestCode) {
        Intent intent = getPreviewIntent(activity, options);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
