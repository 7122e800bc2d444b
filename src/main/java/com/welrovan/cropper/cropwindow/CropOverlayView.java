/*
 * Draws a dimmed surround, a white border and optional third-lines around cropWindow, in view
 * coordinates, and moves the window by dragging without resizing it. setBitmapRect supplies
 * bitmapRect, sizes the window and marks the overlay initialized; until then nothing is drawn.
 * Every move is clamped so the window stays inside bitmapRect.
 */
package com.welrovan.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame drawn over the picture: a window of the chosen aspect ratio (when
 * fixAspectRatio is set) inside bitmapRect, the picture's place on screen, that can be dragged.
 * guidelines: 0 none, 1 while touching, 2 always.
 */
public class CropOverlayView extends View {
    public boolean fixAspectRatio;
    public int guidelines = 1;
    public boolean initialized;
    public Rect bitmapRect = new Rect();
    public final RectF cropWindow = new RectF();
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private float lastX;
    private float lastY;
    private boolean touching;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Semi-transparent black for the area outside the window; the border width is 3 dp
        // converted to pixels.
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setBitmapRect(Rect rect) {
        bitmapRect = rect;
        initCropWindow(rect);
        initialized = true;
        invalidate();
    }

    /** The largest window of the aspect ratio that fits the picture, centred on it. */
    public void initCropWindow(Rect rect) {
        float width = rect.width();
        float height = rect.height();
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            // Example: a 1000×500 picture with a 1:1 ratio gives 2 > 1, so the width shrinks to
            // 500. The window is then 500×500 at left 250, top 150 when the picture sits at (0,
            // 150). Without a fixed ratio the window covers the whole picture.
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = rect.exactCenterX() - width / 2;
        float top = rect.exactCenterY() - height / 2;
        cropWindow.set(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        // Four strips: full width above and below, then left and right only between top and
        // bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), cropWindow.top, dimPaint);
        canvas.drawRect(0, cropWindow.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, cropWindow.top, cropWindow.left, cropWindow.bottom, dimPaint);
        canvas.drawRect(cropWindow.right, cropWindow.top, getWidth(), cropWindow.bottom, dimPaint);
        canvas.drawRect(cropWindow, borderPaint);
        if (guidelines == 2 || (guidelines == 1 && touching)) {
            // i = 1 and 2 draw the lines at one and two thirds of the window.
            for (int i = 1; i < 3; i++) {
                float x = cropWindow.left + cropWindow.width() * i / 3;
                float y = cropWindow.top + cropWindow.height() * i / 3;
                canvas.drawLine(x, cropWindow.top, x, cropWindow.bottom, borderPaint);
                canvas.drawLine(cropWindow.left, y, cropWindow.right, y, borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The step is clamped to the room on each side. A window from 250 to 750 in a 0 to
                // 1000 picture may move between -250 and +250, so a 400-pixel drag stops at the
                // edge. lastX and lastY take the finger's position even after a clamped step.
                float dx = Math.max(bitmapRect.left - cropWindow.left, Math.min(bitmapRect.right - cropWindow.right, event.getX() - lastX));
                float dy = Math.max(bitmapRect.top - cropWindow.top, Math.min(bitmapRect.bottom - cropWindow.bottom, event.getY() - lastY));
                cropWindow.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                // Up, cancel and every other action end the touch, which hides the while-touching
                // guidelines.
                touching = false;
                break;
        }
        invalidate();
        // Returning true on down keeps the rest of the gesture coming to this view.
        return true;
    }
}
