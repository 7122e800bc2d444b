/*
 * Wraps a platform live wallpaper description. Its label and optional author become the
 * attributions, and its service class name is the id. Its preview is the system's live wallpaper
 * screen, preset to this component. There is no thumbnail asset: j returns null, so load and
 * bindWallpaper skip the image.
 */
package com.android.wallpaper.model;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageAsset;
import app.preview.PreviewOptions;

/** A live wallpaper service. */
public class LiveWallpaperInfo extends WallpaperInfo {
    public final android.app.WallpaperInfo info;

    public LiveWallpaperInfo(android.app.WallpaperInfo info) {
        this.info = info;
    }

    @Override
    public android.app.WallpaperInfo getWallpaperComponent() {
        return info;
    }

    @Override
    public List<String> getAttributions(Context context) {
        List<String> attributions = new ArrayList<>();
        // String.valueOf turns a null label into the text "null" instead of throwing.
        attributions.add(String.valueOf(info.loadLabel(context.getPackageManager())));
        // A RuntimeException from loadAuthor, or a null author, leaves the list with the label
        // alone.
        try {
            CharSequence author = info.loadAuthor(context.getPackageManager());
            if (author != null) {
                attributions.add(author.toString());
            }
        } catch (RuntimeException e) {
            // No author.
        }
        return attributions;
    }

    @Override
    public ImageAsset j(Context context) {
        return null;
    }

    @Override
    public String getWallpaperId(Context context) {
        // This is the service class name alone, without the package name.
        return info.getServiceName();
    }

    @Override
    public Intent getPreviewIntent(Context context, PreviewOptions options) {
        // The extra names both the package and the service, so the system screen opens on this
        // wallpaper. The options argument is not used.
        return new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(info.getPackageName(), info.getServiceName()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so a reader can recreate the platform
        // object.
        dest.writeParcelable(info, flags);
    }
}
