/*
 * Applies the image shown in the activity's image view as wallpaper without blocking the UI
 * thread. onPreExecute shows the progress layout and takes the bitmap on the UI thread.
 * doInBackground scales that bitmap, sets it for one or both targets, messages the activity's
 * listener and caches the source. onPostExecute hides the progress layout again.
 */
package app.store;

import launcher.d3d.droid13.launcher.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import com.android.wallpaper.module.x_2;
import com.welrovan.theme.store.WallpaperSetActivity;
import app.model.WallpaperData;
import app.util.WallpaperUtils;

import java.io.IOException;

public final class WallpaperApplyTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final WallpaperSetActivity activity;
    public Bitmap bitmap;
    public final int mode;

    public WallpaperApplyTask(WallpaperSetActivity activity, Context context, int mode) {
        this.activity = activity;
        this.bitmap = null;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        activity.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
        try {
            // A null or non-bitmap drawable throws here; the exception is only logged, so bitmap
            // stays null and reaches the scaler.
            bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        // The result starts true and only the catch branches turn it false.
        Boolean result = true;
        try {
            // The target size is twice x_2.m wide by x_2.l tall.
            PointF pointF = new PointF((float) (x_2.m * 2), (float) x_2.l);
            Bitmap bitmap = WallpaperUtils.scaleBitmap(this.bitmap, pointF);
            WallpaperUtils.prepareWallpaper(activity);
            // Mode 3 becomes two calls with targets 1 and 2; any other mode is passed through
            // unchanged.
            if (mode == 3) { // 锁屏&主屏同时设置
                WallpaperUtils.setWallpaper(activity, bitmap, pointF, 1);
                WallpaperUtils.setWallpaper(activity, bitmap, pointF, 2);
            } else {
                WallpaperUtils.setWallpaper(activity, bitmap, pointF, mode);
            }
            if (activity.layoutListener != null) {
                activity.layoutListener.sendEmptyMessage(1002);
            }
            if (activity.wallpaperUri != null) {
                WallpaperSetActivity.cacheWallpaper(activity, activity.wallpaperUri);
            } else if (activity.wallpaperData != null) {
                WallpaperSetActivity.saveBitmap(bitmap, activity.wallpaperData.name);
            }
        } catch (OutOfMemoryError e) {
            result = false;
            System.gc();
            e.printStackTrace();
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
            if (activity.layoutListener != null) {
                activity.layoutListener.sendEmptyMessage(1001);
            }
        }
        return result;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Runs whatever the result, which is not otherwise shown.
        activity.findViewById(R.id.progress_layout).setVisibility(View.INVISIBLE);
    }
}
