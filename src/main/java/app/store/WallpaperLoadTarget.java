/*
 * A Glide target that hands a loaded wallpaper to the cropper activity. It picks the aspect radio
 * button, stores the bitmap on the activity, passes it to the crop view and hides the progress
 * bar. A BitmapDrawable that has no bitmap closes the activity with a toast. Drawables of other
 * types are ignored, and the progress bar stays visible.
 */
package app.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.theme.store.WallpaperCropperActivity;

import app.util.ToastUtils;

public final class WallpaperLoadTarget extends CustomTarget<Drawable> {
    public final WallpaperCropperActivity activity;
  
  public WallpaperLoadTarget(WallpaperCropperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadCleared(Drawable drawable) {}

  @Override
  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    Drawable drawable = resource;
    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      if (bitmap != null) {
        // A width-to-height ratio below 0.667 checks narrow, and anything else checks wide. For
        // example, 1080x2400 gives 0.45 (narrow) and 1920x1080 gives 1.78 (wide).
        float ratio = (float)bitmap.getWidth() / bitmap.getHeight();
        (ratio < 0.667F ? this.activity.narrowRadio : this.activity.wideRadio).setChecked(true);
        // Stored on the activity so that the resolution toast can fall back to it when there is no
        // preview bitmap.
        this.activity.bitmap = bitmap;
        this.activity.cropView.setBitmap(bitmap);
        
        ProgressBar progress = this.activity.findViewById(com.ironsource.sdk.mediation.R.id.progressBar1);
        progress.setVisibility(View.GONE);
      } else {
        this.activity.finish();
        ToastUtils.makeToast(activity, 1, "Ooops! Time Out,try agian please!").show();
      }
    }
  }
}
