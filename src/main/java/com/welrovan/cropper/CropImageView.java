/*
 * Stacks an ImageView and a CropOverlayView and hands the overlay the rectangle the fitted picture
 * occupies on screen. On request, it maps the overlay's crop window back to bitmap pixels. The
 * rectangle is only computed once there is both a bitmap and a non-zero size, so a setBitmap
 * before layout is completed by onSizeChanged.
 */
package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/**
 * A picture fitted into the view with a crop frame over it; getCroppedBitmap cuts out what the
 * frame covers.
 */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView overlayView;
    public Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        overlayView = new CropOverlayView(context, null);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so the frame draws over the picture and gets touches first.
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        updateBitmapRect();
    }

    public void setAspectRatio(int x, int y) {
        overlayView.aspectRatioX = x;
        overlayView.aspectRatioY = y;
        overlayView.fixAspectRatio = true;
        if (overlayView.initialized) {
            // Before the overlay is initialized, the ratio is only stored; setBitmapRect applies
            // it when the picture is placed.
            overlayView.initCropWindow(overlayView.bitmapRect);
            overlayView.invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmapRect();
    }

    /** Where the fitted picture lies in this view. */
    private void updateBitmapRect() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Same scale as FIT_CENTER. Example: a 2000×1000 bitmap in a 1000×800 view takes min(0.5,
        // 0.8) = 0.5, so it fills 1000×500 at left 0, top 150.
        float scale = getScale();
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        overlayView.setBitmapRect(new Rect(left, top, left + width, top + height));
    }

    private float getScale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        if (!overlayView.initialized) {
            return bitmap;
        }
        float scale = getScale();
        Rect frame = overlayView.bitmapRect;
        // Screen offsets inside the picture, divided by the scale, give bitmap pixels. In the
        // example, a 500×500 window at (250, 150) maps to x 500, y 0, size 1000×1000. The min and
        // max keep the cut inside the bitmap and at least one pixel wide, as createBitmap needs.
        int x = Math.max(0, Math.round((overlayView.cropWindow.left - frame.left) / scale));
        int y = Math.max(0, Math.round((overlayView.cropWindow.top - frame.top) / scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(overlayView.cropWindow.width() / scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(overlayView.cropWindow.height() / scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
    }
}
