package com.android.wallpaper.picker;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.EventLogger;

import launcher.d3d.droid13.launcher.R;

import rotation.LaunchRouter;

/**
 * The full-screen preview of one wallpaper (extra LaunchRouter.EXTRA_WALLPAPER_INFO), started by
 * LaunchRouter for a picked image; the module picks the preview fragment for the wallpaper's kind.
 */
public class PreviewActivity extends BasePreviewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            WallpaperInfo wallpaper = getIntent().getParcelableExtra(LaunchRouter.EXTRA_WALLPAPER_INFO);
            boolean viewAsHome = getIntent().getBooleanExtra(LaunchRouter.EXTRA_VIEW_AS_HOME, true);
            Fragment fragment = EventLogger.getComponentModule().createRenderer(wallpaper, 0, viewAsHome, false, false);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
