package com.android.wallpaper.module;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

import com.adcolony.sdk.e0_2;
import com.android.wallpaper.model.WallpaperInfo;

import java.io.IOException;
import java.util.List;

/**
 * Sets a wallpaper bitmap on the home screen and records what the picker knows about it (the
 * rotating wallpaper's metadata); wallpaperInfo is the wallpaper that a preview is about to set.
 */
public final class WallpaperSetter2 {
    public final Context context;
    public final WallpaperManager wallpaperManager;
    public final e0_2 prefs;
    public WallpaperInfo wallpaperInfo;

    public WallpaperSetter2(Context context) {
        this.context = context;
        this.wallpaperManager = WallpaperManager.getInstance(context);
        this.prefs = new e0_2(context);
    }

    /** Returns the new wallpaper's id, or 0 when it could not be set. */
    public int setWallpaper(Bitmap bitmap, List<String> attributions, int actionLabelRes, int actionIconRes,
            String actionUrl, String collectionId) {
        int id;
        try {
            id = wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
        } catch (IOException e) {
            Log.e("WallpaperSetter2", "Unable to set the home wallpaper", e);
            return 0;
        }
        prefs.e();
        prefs.k(attributions);
        SharedPreferences backup = (SharedPreferences) prefs.a;
        SharedPreferences.Editor editor = backup.edit()
                .putString("home_wallpaper_action_url", actionUrl)
                .putString("home_wallpaper_collection_id", collectionId);
        if (actionLabelRes != 0) {
            editor.putString("home_wallpaper_action_label", context.getResources().getResourceEntryName(actionLabelRes));
        }
        if (actionIconRes != 0) {
            editor.putString("home_wallpaper_action_icon", context.getResources().getResourceEntryName(actionIconRes));
        }
        editor.apply();
        ((SharedPreferences) prefs.b).edit().putInt("home_wallpaper_manager_id", id).apply();
        prefs.j();
        return id;
    }
}
