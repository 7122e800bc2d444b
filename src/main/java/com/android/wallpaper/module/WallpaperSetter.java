/*
 * Asks where a previewed wallpaper goes, decodes the part of the asset the screen showed, applies
 * it through WallpaperManager and, unless only the lock screen was chosen, refreshes the picker's
 * stored home wallpaper record. The listener of requestDestination supplies the destination that
 * setWallpaperWithCrop takes, and setBitmap reports success or failure by posting to the main
 * thread.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import asset.WallpaperAsset;

import com.adcolony.sdk.e0_2;
import com.android.wallpaper.model.WallpaperInfo;

import launcher.d3d.droid13.launcher.R;

import java.io.IOException;
import java.util.Optional;

/**
 * Sets a previewed wallpaper: asks where it goes (home, lock or both; live wallpapers only go to
 * the home screen or both), crops the asset to what the screen shows and applies it, recording the
 * new home wallpaper in the picker's preferences.
 */
public final class WallpaperSetter {
    public final WallpaperSetter2 preferences;
    public final e0_2 settings;
    public Optional<Integer> savedOrientation = Optional.empty();

    public WallpaperSetter(WallpaperSetter2 preferences, e0_2 settings, Object logger, boolean unused) {
        this.preferences = preferences;
        this.settings = settings;
    }

    public void requestDestination(Activity activity, FragmentManager fragmentManager, DestinationListener listener, boolean isLive) {
        String[] items = isLive
                ? new String[]{activity.getString(R.string.set_wallpaper_home_screen_destination),
                        activity.getString(R.string.set_wallpaper_both_destination)}
                : new String[]{activity.getString(R.string.set_wallpaper_home_screen_destination),
                        activity.getString(R.string.set_wallpaper_lock_screen_destination),
                        activity.getString(R.string.set_wallpaper_both_destination)};
        // Live wallpapers list only home and both, so their index 1 maps to DEST_BOTH (2); for
        // other wallpapers the index already equals the constant, e.g. 1 is DEST_LOCK_SCREEN.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.set_wallpaper_dialog_message)
                .setItems(items, (dialog, which) -> listener.onDestinationSelected(
                        isLive && which == 1 ? DestinationListener.DEST_BOTH : which))
                .show();
    }

    /** Crops the asset to cropRect (zoomed pixels) and sets it on the destination. */
    public void setWallpaperWithCrop(Activity activity, WallpaperInfo wallpaper, WallpaperAsset asset, int destination,
            float zoom, Rect cropRect, CompletionCallback callback) {
        Context context = activity.getApplicationContext();
        // cropRect is in zoomed pixels; dividing by zoom and flooring gives source pixels, e.g.
        // left 300 and right 1081 at zoom 1.5 become 200 and 720.
        Rect rawRect = new Rect((int) Math.floor(cropRect.left / zoom), (int) Math.floor(cropRect.top / zoom),
                (int) Math.floor(cropRect.right / zoom), (int) Math.floor(cropRect.bottom / zoom));
        // Decoding at cropRect's own size scales the source region back to what the screen showed.
        asset.decodeBitmapRegion(rawRect, cropRect.width(), cropRect.height(), false,
                bitmap -> setBitmap(context, wallpaper, bitmap, destination, callback));
    }

    private void setBitmap(Context context, WallpaperInfo wallpaper, Bitmap bitmap, int destination, CompletionCallback callback) {
        // Results go through the main looper, so the callback runs on the main thread whichever
        // thread delivered the bitmap.
        Handler main = new Handler(Looper.getMainLooper());
        if (bitmap == null) {
            main.post(() -> callback.onError(new IOException("The wallpaper could not be decoded")));
            return;
        }
        // Any destination but 0 or 1, including DEST_BOTH, sets both the home and lock flags.
        int flags = destination == DestinationListener.DEST_HOME_SCREEN ? WallpaperManager.FLAG_SYSTEM
                : destination == DestinationListener.DEST_LOCK_SCREEN ? WallpaperManager.FLAG_LOCK
                : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        try {
            // A null crop hint applies the whole bitmap, and true allows backup.
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, flags);
        } catch (IOException e) {
            main.post(() -> callback.onError(e));
            return;
        }
        // Only a change to the home screen rewrites the stored record with the new attributions.
        if (destination != DestinationListener.DEST_LOCK_SCREEN) {
            preferences.prefs.e();
            preferences.prefs.k(wallpaper.getAttributions(context));
            preferences.prefs.j();
        }
        main.post(callback::onSuccess);
    }
}
