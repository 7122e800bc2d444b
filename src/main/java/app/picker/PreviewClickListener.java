/*
 * A click listener that opens a full preview of one wallpaper from a wallpaper section, setting
 * the shared preview options to show either the home screen or the lock screen.
 */
package app.picker;

import android.view.View;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.CustomizationPickerActivity;

import app.preview.PreviewLauncher;
import app.preview.PreviewOptions;
import rotation.RotationAngle;

public final class PreviewClickListener implements View.OnClickListener {
    public final WallpaperSectionController controller;
    public final WallpaperInfo wallpaper;
    public final boolean isHomeScreen;
    public final RotationAngle rotationAngle;

    public PreviewClickListener(WallpaperSectionController wallpaperSectionController, WallpaperInfo wallpaperInfo, boolean isHomeScreen, RotationAngle rotationAngle) {
        this.controller = wallpaperSectionController;
        this.wallpaper = wallpaperInfo;
        this.isHomeScreen = isHomeScreen;
        this.rotationAngle = rotationAngle;
    }

    @Override
    public final void onClick(View view) {
        PreviewLauncher previewLauncher = ((CustomizationPickerActivity) this.controller.pickerHost).previewLauncher;
        PreviewOptions previewOptions = previewLauncher.options;
        // The options object belongs to the activity's PreviewLauncher and is changed in place, so
        // later previews keep the enabled flag and the last homeScreen value set here.
        previewOptions.enabled = true;
        previewOptions.homeScreen = this.isHomeScreen;
        this.wallpaper.showPreview(previewLauncher.activity, previewOptions, 2);
        this.rotationAngle.getClass();
    }
}
