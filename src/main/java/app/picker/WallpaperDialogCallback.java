/*
 * Handles the result of a permission request made for a wallpaper section. When permission is
 * granted, it shows the loading state and fetches the wallpapers into a WallpaperChangeListener.
 * When it is permanently denied, it offers a way to the app's settings page.
 */
package app.picker;

import android.app.AlertDialog;
import android.view.View;

import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.module.EventLogger;

import app.preview.PermissionRequestListener;

public final class WallpaperDialogCallback implements PermissionRequestListener {
    public final WallpaperSectionController controller;
    public final View view;

    public WallpaperDialogCallback(WallpaperSectionController wallpaperSectionController, View view) {
        this.controller = wallpaperSectionController;
        this.view = view;
    }

    @Override
    public final void onPermissionDenied(boolean permanentlyDenied) {
        // A plain denial shows nothing. Only a permanent denial opens a dialog, whose negative
        // button leads to this app's settings page through DialogClickListener type 0.
        if (permanentlyDenied) {
            WallpaperSectionController wallpaperSectionController = this.controller;
            String string = wallpaperSectionController.context.getResources().getString(2132018204);
            new AlertDialog.Builder(wallpaperSectionController.activity, 2132083075).setMessage(string).setPositiveButton(android.R.string.ok, null).setNegativeButton(2132018510, new DialogClickListener(wallpaperSectionController, 0)).create().show();
        }
    }

    @Override
    public final void onPermissionGranted() {
        WallpaperSectionController wallpaperSectionController = this.controller;
        wallpaperSectionController.getClass();
        WallpaperSectionController.showLoading(this.view, true);
        // The second argument is true only when the controller has no cached wallpaper.
        EventLogger.getComponentModule().getWallpaperComponent(wallpaperSectionController.context).fetchWallpapers(new WallpaperChangeListener(wallpaperSectionController), wallpaperSectionController.cachedWallpaper == null);
    }
}
