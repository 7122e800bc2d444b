/*
 * Draws the battery charge as a ring: a full-circle track, an arc from the top clockwise for the
 * level, and the percentage centred. The level comes from the sticky ACTION_BATTERY_CHANGED
 * broadcast. Registering on attach returns the last such broadcast at once, and the receiver keeps
 * the level current until detach. applyStyle sets the colours of all three paints together.
 */
package com.widgetbox.lib.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The battery level as a ring with the percentage in its middle. Style 0 draws in white for dark
 * cards, style 1 in dark grey for light ones; with transparentCircle the ring's track is left out.
 */
public class SimpleCircleBatteryWidgetView extends View {
    public boolean transparentCircle;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLevelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Percent, 0-100; stays at 100 until the first broadcast is read.
     */
    private int mLevel = 100;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLevel(intent);
        }
    };

    public SimpleCircleBatteryWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        // The stroke width also serves as the inset in onDraw, so the stroke stays inside the
        // view.
        mTrackPaint.setStrokeWidth(4 * density);
        mLevelPaint.setStyle(Paint.Style.STROKE);
        mLevelPaint.setStrokeWidth(4 * density);
        mLevelPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * density);
        applyStyle(0);
    }

    public void applyStyle(int style) {
        int color = style == 0 ? Color.WHITE : 0xFF424242;
        mLevelPaint.setColor(color);
        mTextPaint.setColor(color);
        // The track uses the same colour at alpha 0x40; for example, white becomes 0x40FFFFFF.
        mTrackPaint.setColor((color & 0x00FFFFFF) | 0x40000000);
        invalidate();
    }

    private void updateLevel(Intent intent) {
        if (intent == null) {
            return;
        }
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Converts the level to a percentage; for example, level 45 at scale 50 gives 90. A
        // missing level defaults to scale, which is 100 percent, and a scale of 0 or less gives
        // 100 instead of dividing by zero.
        mLevel = scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, scale) * 100 / scale : 100;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // registerReceiver returns the sticky intent, so the level is correct before the first
        // change. It may be null, which updateLevel ignores.
        updateLevel(ContextCompat.registerReceiver(getContext(), mReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow.
        getContext().unregisterReceiver(mReceiver);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mTrackPaint.getStrokeWidth();
        // Uses the smaller side, so the ring stays circular and sits in the top-left square of a
        // non-square view.
        float size = Math.min(getWidth(), getHeight());
        // Inset by the full stroke width, half of which lies outside the oval's edge.
        mOval.set(inset, inset, size - inset, size - inset);
        if (!transparentCircle) {
            canvas.drawOval(mOval, mTrackPaint);
        }
        // -90 degrees is the top, and the sweep runs clockwise; for example, 75 percent sweeps 270
        // degrees.
        canvas.drawArc(mOval, -90, 360f * mLevel / 100, false, mLevelPaint);
        // Shifting the baseline by half of ascent plus descent centres the text vertically on the
        // oval.
        canvas.drawText(mLevel + "%", mOval.centerX(), mOval.centerY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
