/*
 * Builds and drives the wallpaper section. createSectionView inflates the layout, wires the entry
 * button and an observer of option changes, then loads wallpapers. Below API 28 without storage
 * read access, loading stops at a permission notice. Otherwise a progress bar shows while the
 * wallpaper component fetches, and updatePreview fills each screen's card. Home colours go to the
 * shared view model, and lock colours stay in a field. release marks the controller dead for
 * isAlive and cancels the animator.
 */
package com.android.wallpaper.model;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.LifecycleOwner;

import app.picker.ChangeObserver;
import app.picker.ClickHandler;
import app.picker.PreviewClickListener;
import app.picker.WallpaperChangeListener;
import app.picker.WallpaperSection;
import app.preview.AdRequestManager;

import com.android.wallpaper.module.EventLogger;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.android.wallpaper.util.WallpaperColorWrap;

import launcher.d3d.droid13.launcher.R;

import rotation.RotationAngle;

import section.SectionHost;
import section.WallpaperColorsViewModel;

/**
 * The wallpaper section of the picker: the current home and lock wallpapers as previews (a tap
 * opens the full preview), their colours for the colour section, and the entry to the wallpaper
 * sources. Below Android 9 the previews need the storage permission first.
 */
public final class WallpaperSectionController implements WallpaperSection {
    public final Activity activity;
    public final Context context;
    public final Object pickerHost;
    public final Object navigator;
    public final LifecycleOwner lifecycleOwner;
    public final WallpaperColorsViewModel colorsViewModel;
    public final SectionHost sectionHost;
    /**
     * One RotationAngle, starting at 0, is passed to every preview click listener, so they all
     * share it.
     */
    public final RotationAngle rotationAngle = new RotationAngle(0);
    public AdRequestManager adRequestManager;
    public WallpaperInfo homeWallpaper;
    public WallpaperInfo lockWallpaper;
    /**
     * The last home wallpaper shown; while it is null, loadWallpapers passes true to
     * fetchWallpapers.
     */
    public WallpaperInfo cachedWallpaper;
    public WallpaperSectionView sectionView;
    public View wallpaperView;
    public View homePreviewView;
    public View lockPreviewView;
    /**
     * release cancels this animator if it is set.
     */
    public ValueAnimator A;
    public WallpaperColorWrap lockColors;
    private boolean alive = true;

    public WallpaperSectionController(Activity activity, LifecycleOwner lifecycleOwner, Object pickerHost,
            Object navigator, WallpaperColorsViewModel colorsViewModel, SectionHost sectionHost) {
        this.activity = activity;
        // The application context is used for resources and services, and activity is kept for
        // image loading and the isDestroyed check.
        this.context = activity.getApplicationContext();
        this.lifecycleOwner = lifecycleOwner;
        this.pickerHost = pickerHost;
        this.navigator = navigator;
        this.colorsViewModel = colorsViewModel;
        this.sectionHost = sectionHost;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public SectionView createSectionView(Context context) {
        sectionView = (WallpaperSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_section_view, null);
        lockPreviewView = sectionView.findViewById(R.id.lock_preview_card);
        homePreviewView = sectionView.findViewById(R.id.home_preview_card);
        // wallpaperView starts out as the home card.
        wallpaperView = homePreviewView;
        sectionView.findViewById(R.id.wallpaper_picker_entry).setOnClickListener(new ClickHandler(this, 0));
        // The home screen preview is drawn again when an icon option was saved.
        sectionHost.getOptionChanged().observe(lifecycleOwner, new ChangeObserver(this, 0));
        // Runs last, because loadWallpapers looks up views inside sectionView.
        loadWallpapers();
        return sectionView;
    }

    private void loadWallpapers() {
        View permissionNeeded = sectionView.findViewById(R.id.permission_needed);
        // Below API 28 the code requires READ_EXTERNAL_STORAGE before fetching. Without it, the
        // notice and its allow button are shown and nothing is fetched.
        if (Build.VERSION.SDK_INT < 28 && context.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.permission_needed_allow_access_button)
                    .setOnClickListener(new app.store.ClickHandler(1, this, sectionView));
            return;
        }
        permissionNeeded.setVisibility(View.GONE);
        // The progress stays visible until updatePreview receives the home wallpaper.
        showLoading(sectionView, true);
        // The flag is true only until a home wallpaper has been shown, which is the first load.
        EventLogger.getComponentModule().getWallpaperComponent(context)
                .fetchWallpapers(new WallpaperChangeListener(this), cachedWallpaper == null);
    }

    public boolean isAlive() {
        // Both checks are needed: release may run while the activity lives, and the activity may
        // be destroyed before release.
        return alive && !activity.isDestroyed();
    }

    /** Shows one screen's wallpaper in its preview; a tap opens the full preview of it. */
    public void updatePreview(WallpaperInfo wallpaper, boolean isHomeScreen) {
        View preview = isHomeScreen ? homePreviewView : lockPreviewView;
        bindWallpaper(wallpaper, preview);
        // Each update sets a new listener in place of the old one, so a tap previews the wallpaper
        // shown now.
        preview.setOnClickListener(new PreviewClickListener(this, wallpaper, isHomeScreen, rotationAngle));
        if (isHomeScreen) {
            // Only the home update hides the progress; a lock result alone leaves it showing.
            cachedWallpaper = wallpaper;
            showLoading(sectionView, false);
        }
    }

    public void bindWallpaper(WallpaperInfo wallpaper, View preview) {
        ImageView image = preview.findViewById(R.id.preview_image);
        // A live wallpaper returns null here, and then the image view is left as it is.
        if (wallpaper.j(context) != null) {
            wallpaper.j(context).loadInto(activity, image, Color.DKGRAY, null);
        }
    }

    public void setHomeColors(WallpaperColorWrap colors) {
        // Publishing to the view model's colours delivers them to every observer of that value.
        colorsViewModel.getColors().setValue(colors);
    }

    public void setLockColors(WallpaperColorWrap colors) {
        // Lock colours are only kept in this field and are not published.
        lockColors = colors;
    }

    public static void showLoading(View sectionView, boolean loading) {
        ContentLoadingProgressBar progress = sectionView.findViewById(R.id.wallpaper_preview_progress);
        // ContentLoadingProgressBar may delay show and hide briefly, so a short load does not
        // flash the bar.
        if (loading) {
            progress.show();
        } else {
            progress.hide();
        }
    }

    /**
     * Both cards always get the same visibility.
     */
    public static void setPreviewVisibility(WallpaperSectionController controller, int visibility) {
        controller.homePreviewView.setVisibility(visibility);
        controller.lockPreviewView.setVisibility(visibility);
    }

    @Override
    public void refresh() {
        // Before createSectionView there are no views, so refresh does nothing.
        if (sectionView != null) {
            loadWallpapers();
        }
    }

    /**
     * Nothing is saved, so cachedWallpaper starts as null again in a new instance.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void release() {
        // From now on isAlive returns false, even while the activity is still alive.
        alive = false;
        if (A != null) {
            A.cancel();
        }
    }
}
