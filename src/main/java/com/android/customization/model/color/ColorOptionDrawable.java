/*
 * Paints a colour option's tile as two concentric circles centred in its bounds, both drawn with
 * one shared anti-aliased paint.
 */
package com.android.customization.model.color;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A colour option's tile: a circle in the primary colour over a ring in the accent colour. */
final class ColorOptionDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mPrimary;
    private final int mAccent;

    ColorOptionDrawable(int primary, int accent) {
        mPrimary = primary;
        mAccent = accent;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // The outer circle fits the shorter side. Bounds of 100 by 80 give a radius of 40 and an
        // inner radius of 28, which leaves a 12-pixel accent ring.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        // The accent circle is drawn first so that the smaller primary circle covers its centre.
        mPaint.setColor(mAccent);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, mPaint);
        mPaint.setColor(mPrimary);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius * 0.7f, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circles stay unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
