/*
 * A Glide request listener that, by kind, hands a loaded bitmap to ThemeApplyActivity's
 * bitmapTarget or hides WallpaperSetActivity's progress bar when the image arrives. Every callback
 * returns false, so Glide still does its normal work of putting the image or error on the target.
 */
package app.store;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import app.gesture.BitmapUtils;

public final class GlideImageListener implements RequestListener {
    public final AppCompatActivity activity;
    public final int kind;

    public GlideImageListener(AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        // A failed load does nothing for either kind.
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        AppCompatActivity appCompatActivity = this.activity;
        // Every kind casts the resource to Drawable, so the request must load drawables.
        Drawable drawable = (Drawable) resource;
        switch (this.kind) {
            case 0:
                // Only a BitmapDrawable provides a bitmap; any other drawable skips applyBitmap.
                if (drawable instanceof BitmapDrawable) {
                    BitmapUtils.applyBitmap(((BitmapDrawable) drawable).getBitmap(), ((ThemeApplyActivity) appCompatActivity).bitmapTarget);
                }
                return false;
            default:
                // Every kind other than 0 is treated as WallpaperSetActivity.
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) appCompatActivity;
                wallpaperSetActivity.progressBar.setVisibility(View.GONE);
                return false;
        }
    }
}
