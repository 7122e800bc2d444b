/*
 * Paints its own pill-shaped background from state and progress on every draw, then lets the text
 * view draw the label on top. Whoever changes state or progress must invalidate the view for the
 * change to show.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.store.ClickAction;
import app.store.ThemeCallback;
import launcher.d3d.droid13.launcher.R;

/**
 * The download button of a theme: state 0 offers the download, 1 shows its progress (0-100),
 * 2 offers to apply the downloaded theme. Clicks go to the callback screen.
 */
public class DownLoadButton extends AppCompatTextView {
    public int state;
    public int progress;
    public ThemeCallback callback;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new ClickAction(this, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height gives fully rounded ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // In state 1 the whole pill is the track and the fill is drawn over it.
        paint.setColor(state == 1 ? 0xFFB0BEC5 : 0xFF3F51B5);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (state == 1) {
            // Fill width is the clamped share of the width, e.g. width 400 and progress 35 give
            // 140.
            rect.right = getWidth() * Math.max(0, Math.min(progress, 100)) / 100f;
            paint.setColor(0xFF3F51B5);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        String text = state == 0 ? getContext().getString(R.string.theme_download)
                : state == 1 ? progress + "%" : getContext().getString(R.string.theme_apply);
        // Sets the text only when it differs, since setText from inside onDraw would otherwise
        // request a redraw on every frame.
        if (!text.contentEquals(getText())) {
            setText(text);
        }
        setTextColor(0xFFFFFFFF);
        super.onDraw(canvas);
    }
}
