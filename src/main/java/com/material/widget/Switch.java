package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import app.task.DispatchTask;

/**
 * A two-state switch drawn as a rounded track with a round thumb. Changing the state slides the
 * thumb; each animation frame is a {@link DispatchTask} of kind 9 posted on the view's handler.
 */
public class Switch extends View {
    /** Delay between two animation frames, in milliseconds. */
    public static final int I = 16;

    /** Checked state. */
    public boolean r;
    /** Thumb position: 0 at the unchecked end, 1 at the checked end. */
    public float n;
    /** Thumb position when the running animation started. */
    public float y;
    /** Start of the running animation, in uptime milliseconds. */
    public long w;
    /** Length of an animation, in milliseconds. */
    public int x = 200;
    public Interpolator p = new DecelerateInterpolator();
    /** True while an animation runs. */
    public boolean d;
    /** One animation frame. */
    public final Runnable H = new DispatchTask(this, 9);
    public f G;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final int mOnColor = 0xFF2196F3;
    private final int mOffColor = 0xFFBDBDBD;

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        if (attrs != null) {
            r = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android",
                    "checked", false);
            n = r ? 1f : 0f;
        }
    }

    public void setChecked(boolean checked) {
        if (r == checked) {
            return;
        }
        r = checked;
        if (getHandler() != null && isShown()) {
            y = n;
            w = SystemClock.uptimeMillis();
            d = true;
            getHandler().removeCallbacks(H);
            getHandler().post(H);
        } else {
            g();
        }
        if (G != null) {
            G.onCheckedChanged(this, checked);
        }
    }

    public void setCheckedImmediately(boolean checked) {
        boolean changed = r != checked;
        r = checked;
        g();
        if (changed && G != null) {
            G.onCheckedChanged(this, checked);
        }
    }

    public boolean isChecked() {
        return r;
    }

    /** Ends any animation with the thumb at the end of the current state. */
    public void g() {
        d = false;
        if (getHandler() != null) {
            getHandler().removeCallbacks(H);
        }
        n = r ? 1f : 0f;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        setChecked(!r);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (44 * density) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        int h = resolveSize((int) (24 * density) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float radius = height / 2f;
        mTrack.set(left, top + height / 4f, left + width, top + height * 3f / 4f);
        mPaint.setColor(isEnabled() ? blend(mOffColor, mOnColor, n) : mOffColor);
        mPaint.setAlpha(128);
        canvas.drawRoundRect(mTrack, height / 4f, height / 4f, mPaint);
        mPaint.setColor(n > 0.5f && isEnabled() ? mOnColor : 0xFFFAFAFA);
        float cx = left + radius + (width - 2 * radius) * n;
        canvas.drawCircle(cx, top + radius, radius * 0.85f, mPaint);
    }

    private static int blend(int from, int to, float t) {
        int a = 0xFF;
        int rr = (int) (((from >> 16) & 0xFF) * (1 - t) + ((to >> 16) & 0xFF) * t);
        int gg = (int) (((from >> 8) & 0xFF) * (1 - t) + ((to >> 8) & 0xFF) * t);
        int bb = (int) ((from & 0xFF) * (1 - t) + (to & 0xFF) * t);
        return (a << 24) | (rr << 16) | (gg << 8) | bb;
    }
}
