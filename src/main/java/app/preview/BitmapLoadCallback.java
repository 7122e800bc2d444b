/*
 * Receives a decoded bitmap and shows it in the holder's full-resolution zoomable view. It does
 * nothing once the holder has no activity and reports a null bitmap as a failure. Otherwise it
 * sets the image, picks a visible rectangle from the screen and container sizes, and centres the
 * view on that rectangle at a minimum zoom derived from it. The fitToScreen flag given at
 * construction decides whether the image is revealed at once or kept transparent while a task is
 * posted to the main thread.
 */
package app.preview;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import app.asset.BitmapReceiver;
import app.asset.StartAlignedAsset;
import app.common.StorageMigrator;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;


public final class BitmapLoadCallback implements BitmapReceiver {
   public final boolean fitToScreen;
    public final BitmapHolder fragment;

    public BitmapLoadCallback( BitmapHolder fragment, boolean fitToScreen) {
        this.fragment = fragment;
        this.fitToScreen = fitToScreen;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        final BitmapHolder holder = this.fragment;
        // Skips all work when the holder has no attached activity, so no view is touched.
        if (holder.getActivity() != null) {
          if (bitmap == null) {
                holder.onLoadFailed();
                return;
            }
            holder.container.setBackgroundColor(0);
            SubsamplingScaleImageView subsamplingScaleImageView = holder.fullResImageView;
            // When the view is absent the background is already cleared but no image is set.
            if (subsamplingScaleImageView == null) {
                 return;
            }
            subsamplingScaleImageView.setImage(ImageSource.bitmap(bitmap));
            boolean fitToScreen = this.fitToScreen;
            if (fitToScreen) {
                holder.revealImage();
            } else {
                // Zero alpha hides the image; the task posted at the end is the next step in this
                // mode.
                holder.fullResImageView.setAlpha(0.0f);
            }
            boolean isStartAligned = holder.asset instanceof StartAlignedAsset;
            Point point = new Point(holder.container.getMeasuredWidth(), holder.container.getMeasuredHeight());
            Rect rect = StorageMigrator.calculateVisibleRect(holder.screenSize, point);
            if (isStartAligned) {
                if(StorageMigrator.isRtl(holder.requireContext())) {
                    // In right-to-left layouts the start edge is on the right: a screen width of
                    // 1080 and a rect width of 600 put the left edge at 480.
                    rect.offsetTo(holder.screenSize.x - rect.width(), rect.top);
                } else {
                    rect.offsetTo(0, rect.top);
                }
             }
            PointF pointF = new PointF(rect.centerX(), rect.centerY());
            float scale = StorageMigrator.calculateMinZoom(new Point(rect.width(), rect.height()), point);
            // The max scale is at least 8, so there is room to zoom in; if the minimum exceeds 8,
            // both bounds equal it.
            holder.fullResImageView.setMaxScale(Math.max(8.0f, scale));
             holder.fullResImageView.setMinScale(scale);
            holder.fullResImageView.setScaleAndCenter(scale, pointF);
            holder.fullResImageView.setOnStateChangedListener(new PreviewStateChangedListener(holder ));
            if (!fitToScreen) {
                 new Handler(Looper.getMainLooper()).post(new androidx.core.app.a_2(holder, 9));
            }
        }
    }
}
