/*
 * Crops, scales and applies a wallpaper off the UI thread while a progress bar shows on the
 * cropper activity. onPreExecute, on the UI thread, shows the bar and reads the cropped bitmap and
 * the checked size option from activity views. doInBackground uses both to suggest desired
 * wallpaper dimensions, scales the bitmap, sets it for the target chosen by type, notifies the
 * activity's loader handler and caches the image. onPostExecute hides the bar, which is assigned
 * only in onPreExecute, so the task must be started with execute rather than by calling its
 * methods directly.
 */
package app.store;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.android.wallpaper.module.x_2;
import com.ironsource.sdk.mediation.R;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import app.util.WallpaperUtils;

import java.io.IOException;

public final class WallpaperCropTask extends AsyncTask {

    public Bitmap bitmap = null;
    public Context context;
    /**
     * -1 is also what getCheckedRadioButtonId returns when nothing is checked; it matches none of
     * the three options, so no dimensions are suggested and spotlightSize stays null.
     */
    public int checkedId = -1;
    public final int type;
    public ProgressBar progressBar;
    public final WallpaperCropperActivity activity;

    public WallpaperCropTask(WallpaperCropperActivity activity, WallpaperCropperActivity activity1, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            PointF spotlightSize = null;
            // The three options suggest a width of x_2.m times 1, 1.1 or 2 at height x_2.l; for
            // example m of 1000 gives 1000, 1100 or 2000. The 1.1 case truncates to int for the
            // manager but keeps the fraction in spotlightSize.
            if (checkedId == R.id.rb_compute) {
                spotlightSize = new PointF(x_2.m, x_2.l);
                activity.wallpaperManager.suggestDesiredDimensions(x_2.m, x_2.l);
                WallpaperUtils.prepareWallpaper(activity.getApplicationContext());
            } else if (checkedId == R.id.rb_narrow) {
                spotlightSize = new PointF(x_2.m * 1.1f, x_2.l);
                activity.wallpaperManager.suggestDesiredDimensions((int) (x_2.m * 1.1f), x_2.l);
                WallpaperUtils.prepareWallpaper(activity.getApplicationContext());
            } else if (checkedId == R.id.rb_wide) {
                spotlightSize = new PointF(x_2.m * 2, x_2.l);
                activity.wallpaperManager.suggestDesiredDimensions(x_2.m * 2, x_2.l);
                WallpaperUtils.prepareWallpaper(activity.getApplicationContext());
            }

            bitmap = activity.scaleBitmap(bitmap);
            activity.previewBitmap = bitmap;

            // Type 1 passes FLAG_SYSTEM, which equals 1, and type 2 reaches the last branch
            // unchanged as 2, the value of FLAG_LOCK. Type 3 first sets the bitmap through the
            // manager and then passes 2.
            if (type == 3){
                activity.wallpaperManager.setBitmap(bitmap);
                WallpaperUtils.setWallpaper(activity, bitmap, spotlightSize, 2);
            } else if (type == 1) {
                WallpaperUtils.setWallpaper(activity, bitmap, spotlightSize, WallpaperManager.FLAG_SYSTEM);
            } else {
                WallpaperUtils.setWallpaper(activity, bitmap, spotlightSize, type);
            }

            // Message 1002 is sent before caching; if caching then throws an Exception, 1001
            // follows as well and the task reports false.
            if (activity.wallpaperLoader != null) {
                activity.wallpaperLoader.sendEmptyMessage(1002);
            }
            if (activity.imageUri != null) {
                WallpaperSetActivity.cacheWallpaper(activity, activity.imageUri);
            } else if (activity.wallpaperData != null) {
                WallpaperSetActivity.saveBitmap(activity.previewBitmap, activity.wallpaperData.name);
            }
            return true;
        } catch (OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        } catch (Exception e3) {
            e3.printStackTrace();
            if (activity.wallpaperLoader != null) {
                activity.wallpaperLoader.sendEmptyMessage(1001);
            }
            return false;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((Boolean) result);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        progressBar = (ProgressBar) activity.findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);
        // A failure here leaves bitmap null and checkedId at -1, and doInBackground still runs
        // with them.
        try {
            bitmap = activity.cropView.getCroppedBitmap();
            checkedId = activity.radioGroup.getCheckedRadioButtonId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
