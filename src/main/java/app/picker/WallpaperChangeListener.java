/*
 * Receives the current home and lock wallpapers for a wallpaper section controller, stores and
 * loads them, refreshes both previews, and passes their colors to the controller. Nothing happens
 * once the controller is no longer alive. On API 28 and later the colors come from
 * WallpaperManager; on older versions they are computed from wallpaper drawables. onRefresh
 * rebinds the lock preview to the stored lock wallpaper.
 */
package app.picker;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.module.WallpaperInfoReceiver;
import com.android.wallpaper.util.WallpaperColorWrap;

import app.common.PreviewRefreshListener;
import app.util.ToastUtils;
import app.util.SdkUtils;

import java.util.Objects;

public final class WallpaperChangeListener implements WallpaperInfoReceiver, PreviewRefreshListener {

    public final WallpaperSectionController controller;

    public WallpaperChangeListener(WallpaperSectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onWallpaperInfoReceived(WallpaperInfo homeWallpaper, final WallpaperInfo lockWallpaper) {
        WallpaperColorWrap colorWrap;
        if (this.controller.isAlive()) {
            Objects.toString(Thread.currentThread());
            this.controller.homeWallpaper = homeWallpaper;
            // A missing lock wallpaper means the home wallpaper stands in for both previews.
            this.controller.lockWallpaper = lockWallpaper == null ? homeWallpaper : lockWallpaper;
            Context context = this.controller.context;
            homeWallpaper.load(context);
            if (lockWallpaper != null) {
                lockWallpaper.load(context);
            }
            this.controller.updatePreview(this.controller.homeWallpaper, true);
            this.controller.updatePreview(this.controller.lockWallpaper, false);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            boolean isAtLeastP = true;
            if (!(Build.VERSION.SDK_INT >= 28)) {
                isAtLeastP = false;
            }
            // When lockWallpaper is null, colors still holds the home colors when setLockColors
            // runs, so both screens get the same colors.
            if (isAtLeastP) {
                WallpaperColors colors = WallpaperManagerUtils.getWallpaperColors(wallpaperManager);
                this.controller.setHomeColors(new WallpaperColorWrap(colors));
                if (lockWallpaper != null) {
                    colors = WallpaperManagerUtils.getLockWallpaperColors(wallpaperManager);
                }
                this.controller.setLockColors(new WallpaperColorWrap(colors));
                return;
            }
            // Before API 28, the home colors are computed only when read storage permission is
            // granted; without it colorWrap stays null and the home colors are never set.
            if (SdkUtils.isReadStoragePermissionGranted(context)) {
                colorWrap = WallpaperColorWrap.c(wallpaperManager.getDrawable());
                this.controller.setHomeColors(colorWrap);
            } else {
                colorWrap = null;
            }
            // A separate lock wallpaper takes its colors from the built-in drawable when one
            // exists; otherwise the lock screen gets the home colors, or null.
            if (lockWallpaper != null) {
                Drawable drawable = ToastUtils.useSystemApi() ? SystemApiHelper.getBuiltInDrawable(wallpaperManager) : wallpaperManager.getBuiltInDrawable();
                if (drawable != null) {
                    colorWrap = WallpaperColorWrap.c(drawable);
                }
            }
            this.controller.setLockColors(colorWrap);
        }
    }

    @Override
    public void onRefresh() {
        WallpaperInfo wallpaperInfo = this.controller.lockWallpaper;
        if (wallpaperInfo != null) {
            this.controller.bindWallpaper(wallpaperInfo, this.controller.lockPreviewView);
        }
    }
}
