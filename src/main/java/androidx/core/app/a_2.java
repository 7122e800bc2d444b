package androidx.core.app;

import android.content.IntentFilter;
import android.os.PowerManager;

import app.dialog2.AdDialog;
import app.launcher.apps.TimeChangeListener;
import app.preview.BitmapHolder;
import com.android.customization.model.mode.DarkModeSectionController;
import launcher.d3d.droid13.launcher.graphics.PreviewSurfaceRenderer;
import launcher.d3d.droid13.launcher.wallpaperchange.fragment.WallpaperChangeFragment;

/**
 * Runnables that the app posts, one per mode, each acting on its target.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6:
                // TimeChangeReceiver: the date changed
                ((TimeChangeListener) target).onDateChange();
                return;
            case 9:
                // BitmapLoadCallback: the full-resolution image, set transparent, is revealed
                ((BitmapHolder) target).revealImage();
                return;
            case 10: {
                // WallpaperChangeFragment's Cancel: the wallpaper still loading is dropped
                WallpaperChangeFragment fragment = (WallpaperChangeFragment) target;
                fragment.cancelAsyncTask();
                fragment.recycleBitmap();
                return;
            }
            case 11: {
                // DarkModeSectionController started: the switch follows the power saver
                DarkModeSectionController controller = (DarkModeSectionController) target;
                controller.context.registerReceiver(controller.mListener, new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
                return;
            }
            case 13:
                // DialogAdShowListener: the ad shows over the dialog, which is no longer needed
                ((AdDialog) target).dismiss();
                return;
            case 15:
                // GridCustomizationsProvider: draw the preview on the model worker thread
                ((PreviewSurfaceRenderer) target).loadAsync();
                return;
            default:
                throw new IllegalArgumentException("a_2 mode " + mode);
        }
    }
}
