/*
 * Draws a translucent white track over its full size and an opaque blue fill from the left edge.
 * The fill's width is progress out of 100.
 */
package com.welrovan.theme.store.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar that fills with the load progress (0-100) of the wallpaper shown.
 */
public class MyProgressBar extends View {
    private final Paint paint = new Paint();
    private int progress;

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Not clamped; the fill is always progress percent of the width, whatever the value.
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0x55FFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF3F51B5);
        // For example, width 400 and progress 25 fill 0-100 px; the float division keeps
        // fractional widths.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
