/*
 * Pans a bitmap across the view with a single Matrix. fitHeight scales the bitmap so its height
 * fills the view and works out how far it may move left. setTransformProgress maps a 0-1 progress
 * to a horizontal offset within that range. Touches go to a ScaleGestureDetector and a
 * GestureDetector whose listeners get this view, and PROGRESS exposes progress as an animatable
 * Property. Each change is reported to imageListener when one is set.
 */
package com.welrovan.theme.store;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.store.ImageFlingGestureListener;
import app.store.ImageScaleListener;
import app.store.TransformSetProperty;
import store.TransformListener;

/**
 * Shows a wallpaper at screen height and lets it be panned sideways (drag, fling, or progress
 * 0-1 from left to right) and zoomed.
 */
public class TransformSetImageView extends ImageView {
    public static final Property PROGRESS = new TransformSetProperty(Float.class, "progress");
    public final Matrix transformMatrix = new Matrix();
    public float progress;
    public float minTranslateX;
    public Animator currentAnimator;
    public TransformListener imageListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix has effect only with the MATRIX scale type; under any other type the view
        // ignores transformMatrix.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ImageFlingGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // Posted because the view may not be laid out yet; until then getHeight is 0 and fitHeight
        // would return early.
        post(this::fitHeight);
    }

    /** Scales the picture to the view's height and shows its middle. */
    public void fitHeight() {
        if (getDrawable() == null || getHeight() == 0 || getDrawable().getIntrinsicHeight() <= 0) {
            return;
        }
        // For example, a 2000x1000 bitmap in a 1080x1920 view gives a scale of 1.92 and a scaled
        // width of 3840.
        float scale = (float) getHeight() / getDrawable().getIntrinsicHeight();
        transformMatrix.setScale(scale, scale);
        // With that example, minTranslateX = 1080 - 3840 = -2760. Clamping at 0 means a picture no
        // wider than the view cannot pan, and every progress then gives offset 0.
        minTranslateX = Math.min(0, getWidth() - getDrawable().getIntrinsicWidth() * scale);
        setTransformProgress(0.5f);
    }

    public void setTransformProgress(Float value) {
        // Clamped, so values outside 0-1 stop at the two ends.
        progress = Math.max(0f, Math.min(1f, value));
        float[] values = new float[9];
        transformMatrix.getValues(values);
        // The current translation is subtracted before the target is added, so the offset is
        // absolute and not stacked on the last one. For example, progress 0.5 with minTranslateX
        // -2760 puts X at -1380.
        transformMatrix.postTranslate(minTranslateX * progress - values[Matrix.MTRANS_X], 0);
        setImageMatrix(transformMatrix);
        invalidate();
        if (imageListener != null) {
            imageListener.onTransformChanged(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
