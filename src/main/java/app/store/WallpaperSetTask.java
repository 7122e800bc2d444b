/*
 * A runnable that decodes one of the activity's drawable resources, scales it to the screen size
 * and sets it as the wallpaper. On API 24 and up it makes a second setWallpaper call with 2. It
 * then records an empty path along with the screen size and sends a change notification. Decoding,
 * scaling and the optional 2-second sleep all happen on the calling thread, which is blocked
 * meanwhile.
 */
package app.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeApplyActivity;

import app.launcher.apps.BitmapUtils;
import app.util.WallpaperUtils;

public final class WallpaperSetTask implements Runnable {
    public final ThemeApplyActivity activity;
    public final int resId;

    public WallpaperSetTask(ThemeApplyActivity activity, int resourceId) {
        this.activity = activity;
        this.resId = resourceId;
    }

    @Override
    public final void run() {
        // On devices that BitmapUtils matches, the task waits 2 seconds first. An interrupt simply
        // ends the wait early, and the task carries on.
        if (BitmapUtils.isXiaomiDevice()) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {}
        }
        
        Bitmap originalBitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
        // A resource that cannot be decoded ends the task with no change to the wallpaper.
        if (originalBitmap == null) {
            return;
        }

        activity.getResources();
        PointF screenDimensions = WallpaperUtils.getScreenSize(
            (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));

        // The same screen size is used for scaling and for setting, so the stored bitmap already
        // matches what setWallpaper expects.
        Bitmap resizedBitmap = WallpaperUtils.scaleBitmap(originalBitmap, screenDimensions);
        WallpaperUtils.setWallpaper(activity, resizedBitmap, screenDimensions);
        
        // The extra call with 2 runs only from API 24, so older releases get only the single call
        // above.
        if (Build.VERSION.SDK_INT >= 24) {
            WallpaperUtils.setWallpaper(activity, resizedBitmap, screenDimensions, 2);
        }
        
        // The empty path is saved after the wallpaper has been set, followed by the change
        // notification.
        WallpaperUtils.saveWallpaperPath(activity, "", screenDimensions);
        WallpaperUtils.notifyWallpaperChanged(activity);
    }
}
