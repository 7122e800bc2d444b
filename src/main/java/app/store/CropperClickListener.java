/*
 * Handles clicks on the wallpaper cropper screen, where kind picks the action. Kind 0 shows a
 * toast with the pixel size of the image being cropped. Any other kind does one of two things. If
 * ScreenUtils reports lock-wallpaper support, it shows a Material dialog whose item clicks go to a
 * DialogClickListener built on this listener. If not, it starts a WallpaperCropTask on the shared
 * thread pool.
 */
package app.store;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.theme.store.WallpaperCropperActivity;

import app.util.ToastUtils;
import app.theme.support.StringMathUtils;
import app.util.ScreenUtils;

public final class CropperClickListener implements View.OnClickListener {
    /**
     * 0 selects the resolution toast, and every other value selects the apply path.
     */
    public final int kind;
    public final WallpaperCropperActivity activity;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WallpaperCropperActivity wallpaperCropperActivity = this.activity;
                // The preview bitmap is preferred. The full bitmap is measured only when there is
                // no preview. With neither bitmap, the click does nothing and shows no toast.
                Bitmap bitmap = wallpaperCropperActivity.previewBitmap;
                int width;
                int height;
                
                if (bitmap != null) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                } else {
                    bitmap = wallpaperCropperActivity.bitmap;
                    if (bitmap == null) {
                        return;
                    }
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }
                
                ToastUtils.makeToast(wallpaperCropperActivity, 0, 
                    StringMathUtils.concatIntsStrings(width, height, "Wallpaper resolution: ", " x ")).show();
                break;
                
            default:
                if (ScreenUtils.supportsLockWallpaper()) {
                    WallpaperCropperActivity activity = this.activity;
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                        activity, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                    builder.setTitle(2132018705)
                        .setItems(2130903090, new DialogClickListener(this, 0))
                        .show();
                        
                    // The corner size is applied after show(), to the builder's background
                    // drawable. It is changed only when that background is a
                    // MaterialShapeDrawable, so other drawables keep their default shape.
                    Drawable background = builder.getBackground();
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable)background).setCornerSize(activity.getResources().getDimension(2131166932));
                    }
                } else {
                    // The activity is passed twice, together with mode 1. THREAD_POOL_EXECUTOR
                    // lets the task run in parallel instead of queuing behind other AsyncTasks on
                    // the default serial executor.
                    WallpaperCropTask task = new WallpaperCropTask(this.activity, this.activity, 1);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                break;
        }
    }

    public CropperClickListener(WallpaperCropperActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
