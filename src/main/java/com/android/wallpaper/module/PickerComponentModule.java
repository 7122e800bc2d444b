/*
 * Builds the preview fragment for a wallpaper, picking its type by whether the wallpaper has a
 * live component, and hands out one lazily created rotation scheduler shared across calls; no
 * rotator is ever created.
 */
package com.android.wallpaper.module;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.model.WallpaperInfo;

import app.preview.BitmapHolder;
import app.preview.LauncherActivity;
import app.preview.PickerFragment;
import rotation.LaunchRouter;
import rotation.RotationAngle;

/**
 * The picker's module (EventLogger.getComponentModule()): live wallpapers preview in
 * LauncherActivity, all others in BitmapHolder.
 */
public final class PickerComponentModule extends WallpaperComponentModule {

    @Override
    public PickerFragment createRenderer(WallpaperInfo wallpaperInfo, int mode, boolean viewAsHome, boolean z2, boolean z3) {
        // A non-null wallpaper component marks a live wallpaper; mode, z2 and z3 are ignored, and
        // only the info and viewAsHome reach the fragment's arguments.
        PickerFragment fragment = wallpaperInfo.getWallpaperComponent() != null
                ? new LauncherActivity() : new BitmapHolder();
        Bundle bundle = new Bundle();
        bundle.putParcelable(LaunchRouter.EXTRA_WALLPAPER_INFO, wallpaperInfo);
        bundle.putBoolean(LaunchRouter.EXTRA_VIEW_AS_HOME, viewAsHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Nothing asks for a daily rotator in this build. */
    @Override
    public WallpaperRotator createRotator(Context context) {
        return null;
    }

    @Override
    public synchronized RotationAngle createRotationScheduler(Context context) {
        // Synchronized, so two concurrent first calls on this module cannot each create a
        // RotationAngle; later calls return the stored one unchanged.
        if (RotationAngle.instance == null) {
            RotationAngle.instance = new RotationAngle(0);
        }
        return RotationAngle.instance;
    }
}
