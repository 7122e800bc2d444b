/*
 * Describes the wallpaper set on one screen, chosen by which (a WallpaperManager flag), and reads
 * its image through WallpaperManager. The asset from j first opens the stored wallpaper file, and
 * failing that renders the home drawable into PNG bytes. The id and the cache key both include the
 * system's current wallpaper id, so they change when that screen's wallpaper is replaced. Only
 * which goes into the parcel.
 */
package com.android.wallpaper.model;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import app.image.ImageAsset;
import launcher.d3d.droid13.launcher.R;

/**
 * The static wallpaper that is set now on the home screen (FLAG_SYSTEM) or the lock screen
 * (FLAG_LOCK), read from WallpaperManager.
 */
public class CurrentWallpaperInfo extends WallpaperInfo {
    public final int which;

    public CurrentWallpaperInfo(int which) {
        this.which = which;
    }

    @Override
    public List<String> getAttributions(Context context) {
        // Any value other than FLAG_LOCK, including FLAG_SYSTEM, gets the home title.
        return Collections.singletonList(context.getString(which == WallpaperManager.FLAG_LOCK
                ? R.string.lock_wallpaper_title : R.string.home_wallpaper_title));
    }

    @Override
    public ImageAsset j(Context context) {
        // open and getKey are overridden, so the image bytes and the cache key come from
        // WallpaperManager for this screen.
        return new ImageAsset(context, Uri.parse("wallpaper://current/" + which)) {
            @Override
            public InputStream open() throws IOException {
                WallpaperManager manager = WallpaperManager.getInstance(this.context);
                ParcelFileDescriptor fd = manager.getWallpaperFile(which);
                if (fd != null) {
                    // AutoCloseInputStream closes the descriptor when the returned stream is
                    // closed.
                    return new ParcelFileDescriptor.AutoCloseInputStream(fd);
                }
                // The drawable fallback is tried only for the home screen; for the lock screen a
                // missing file ends with a null stream.
                Drawable drawable = which == WallpaperManager.FLAG_LOCK ? null : manager.getDrawable();
                if (drawable == null) {
                    return null;
                }
                // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a
                // zero size and getIntrinsicWidth returns -1 for drawables without one; a colour
                // drawable, for example, gives a 1x1 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                        Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.draw(new Canvas(bitmap));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 has no effect; the whole encoded image is
                // held in memory.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return new ByteArrayInputStream(out.toByteArray());
            }

            @Override
            public String getKey() {
                // Appending the system wallpaper id gives a new key after the wallpaper is
                // replaced, so an image stored under the old key is not matched.
                return super.getKey() + "/" + WallpaperManager.getInstance(this.context).getWallpaperId(which);
            }
        };
    }

    @Override
    public String getWallpaperId(Context context) {
        // For example, which 1 (FLAG_SYSTEM) with system id 7 gives "1:7".
        return which + ":" + WallpaperManager.getInstance(context).getWallpaperId(which);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only which is written; the parcel constructors of the subclasses read it back with
        // readInt.
        dest.writeInt(which);
    }
}
