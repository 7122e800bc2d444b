/*
 * Draws a circle filled with the set colour and outlined in grey, sized to the smaller side of the
 * view.
 */
package com.solririo.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round swatch filled with one colour, with a thin outline so that light colours stay visible.
 */
public class ColorPickerSwatch extends View {
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.WHITE;

    public ColorPickerSwatch(Context context) {
        this(context, null);
    }

    public ColorPickerSwatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStroke.setStyle(Paint.Style.STROKE);
        // One density-independent pixel wide, for example 2 px at density 2.
        mStroke.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mStroke.setColor(0xFF9E9E9E);
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is subtracted so the outline stays inside the view: a 96 × 80 px view
        // at density 2 gives a radius of 40 − 2 = 38.
        float r = Math.min(getWidth(), getHeight()) / 2f - mStroke.getStrokeWidth();
        mFill.setColor(mColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mFill);
        // The fill is drawn first, then the outline on top at the same radius.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mStroke);
    }
}
