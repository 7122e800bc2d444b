/*
 * Keeps a colour as hue, saturation, value and alpha, draws controls for them, and turns touches
 * into new values. onMeasure and computeRects lay out the square, the hue bar and the optional
 * alpha bar from the view size and density. onDraw paints each from a gradient and adds a marker
 * for the current value. A touch picks its control on ACTION_DOWN and changes only that value
 * while the finger moves, reporting each change to the listener. setColor converts back from ARGB
 * and reports only when asked.
 */
package com.solririo.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour in HSV: a saturation/value square, a hue bar on its right and, when
 * alphaSliderVisible is set, an alpha bar below. The gradients are built lazily and cached in the
 * three shader fields; clearing them makes the next draw rebuild them.
 */
public class ColorPickerView extends View {
    public boolean alphaSliderVisible;
    public Shader satValShader;
    public Shader hueShader;
    public Shader alphaShader;

    /**
     * The default state (hue 0, saturation 0, value 1, full alpha) gives opaque white.
     */
    private float mHue = 0f;
    private float mSat = 0f;
    private float mVal = 1f;
    /**
     * Ranges 0 to 255 and is kept apart from the HSV fields; getColor combines them.
     */
    private int mAlpha = 0xFF;
    private ColorChangedListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTracker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mSatValRect = new RectF();
    private final RectF mHueRect = new RectF();
    private final RectF mAlphaRect = new RectF();
    private final float mDensity;
    /** 1 = saturation/value square, 2 = hue bar, 3 = alpha bar. */
    private int mTouchPanel;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTracker.setStyle(Paint.Style.STROKE);
        mTracker.setStrokeWidth(2 * mDensity);
        mTracker.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(ColorChangedListener listener) {
        mListener = listener;
    }

    public int getColor() {
        // Built fresh from the four fields on every call; nothing caches the ARGB value.
        return Color.HSVToColor(mAlpha, new float[]{mHue, mSat, mVal});
    }

    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        mHue = hsv[0];
        mSat = hsv[1];
        mVal = hsv[2];
        mAlpha = Color.alpha(color);
        // The square's shader depends on the hue, and the alpha shader on the whole colour, so
        // both are dropped. The hue bar depends only on size and stays.
        satValShader = null;
        alphaShader = null;
        // The value reported is the rebuilt getColor(), not the argument.
        if (callback && mListener != null) {
            mListener.onColorChanged(getColor());
        }
        invalidate();
    }

    public void setAlphaSliderVisible(boolean visible) {
        // Showing or hiding the alpha bar changes the height and every rect, so all shaders are
        // dropped and a new layout is requested. Passing the current value does nothing.
        if (alphaSliderVisible != visible) {
            alphaSliderVisible = visible;
            satValShader = null;
            hueShader = null;
            alphaShader = null;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit the view asks for 280 dp.
            width = (int) (280 * mDensity);
        }
        // Example at density 2 with no width limit: width 560 px and height 560 − 80 = 480, or 560
        // with the alpha bar. resolveSize then fits the height to the parent's spec.
        int height = (int) (width - 40 * mDensity) + (alphaSliderVisible ? (int) (40 * mDensity) : 0);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The gradients use pixel coordinates, so any size change invalidates all three.
        satValShader = null;
        hueShader = null;
        alphaShader = null;
    }

    private void computeRects() {
        float pad = 8 * mDensity;
        float bar = 24 * mDensity;
        // Example at density 1, 280 × 240 with no alpha bar: bottom is 232, the hue bar spans x
        // 248–272, the square x 8–240, both y 8–232. With the bar (height 280), bottom is 240 and
        // the alpha bar spans y 248–272.
        float bottom = getHeight() - pad - (alphaSliderVisible ? bar + pad : 0);
        mHueRect.set(getWidth() - pad - bar, pad, getWidth() - pad, bottom);
        mSatValRect.set(pad, pad, mHueRect.left - pad, bottom);
        mAlphaRect.set(pad, bottom + pad, getWidth() - pad, bottom + pad + bar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rects are recomputed on every draw from the current size, before any shader that
        // uses them is built.
        computeRects();
        int hueColor = Color.HSVToColor(new float[]{mHue, 1f, 1f});
        if (satValShader == null) {
            Shader value = new LinearGradient(0, mSatValRect.top, 0, mSatValRect.bottom,
                    Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
            Shader saturation = new LinearGradient(mSatValRect.left, 0, mSatValRect.right, 0,
                    Color.WHITE, hueColor, Shader.TileMode.CLAMP);
            // A vertical white-to-black ramp multiplied by a horizontal white-to-hue ramp gives
            // full saturation at the right and zero value at the bottom.
            satValShader = new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY);
        }
        mPaint.setShader(satValShader);
        canvas.drawRect(mSatValRect, mPaint);
        // The marker sits at saturation along the width and value measured upward, so value 1 is
        // on the top edge.
        canvas.drawCircle(mSatValRect.left + mSat * mSatValRect.width(),
                mSatValRect.top + (1f - mVal) * mSatValRect.height(), 6 * mDensity, mTracker);

        if (hueShader == null) {
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                // Hues run 360, 300 and so on down to 0 from top to bottom, matching hueY below:
                // hue 360 at the top, 180 in the middle, 0 at the bottom.
                hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
            }
            hueShader = new LinearGradient(0, mHueRect.top, 0, mHueRect.bottom, hues, null,
                    Shader.TileMode.CLAMP);
        }
        mPaint.setShader(hueShader);
        canvas.drawRect(mHueRect, mPaint);
        float hueY = mHueRect.top + (1f - mHue / 360f) * mHueRect.height();
        canvas.drawRect(mHueRect.left, hueY - 2 * mDensity, mHueRect.right, hueY + 2 * mDensity,
                mTracker);

        if (alphaSliderVisible) {
            if (alphaShader == null) {
                int color = Color.HSVToColor(new float[]{mHue, mSat, mVal});
                alphaShader = new LinearGradient(mAlphaRect.left, 0, mAlphaRect.right, 0,
                        color, color & 0x00FFFFFF, Shader.TileMode.CLAMP);
            }
            mPaint.setShader(alphaShader);
            canvas.drawRect(mAlphaRect, mPaint);
            float alphaX = mAlphaRect.left + (1f - mAlpha / 255f) * mAlphaRect.width();
            canvas.drawRect(alphaX - 2 * mDensity, mAlphaRect.top, alphaX + 2 * mDensity,
                    mAlphaRect.bottom, mTracker);
        }
        // The shader is cleared so the paint carries no gradient into later use.
        mPaint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The control is chosen only on ACTION_DOWN. Later events keep that choice even when the
        // finger leaves it, and clamp pins the value to the control's edge.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            computeRects();
            // The hue bar is tested first. The alpha rect is laid out even when hidden, so it is
            // tested only while the bar is visible.
            if (mHueRect.contains(x, y)) {
                mTouchPanel = 2;
            } else if (alphaSliderVisible && mAlphaRect.contains(x, y)) {
                mTouchPanel = 3;
            } else if (mSatValRect.contains(x, y)) {
                mTouchPanel = 1;
            } else {
                mTouchPanel = 0;
            }
        }
        switch (mTouchPanel) {
            case 1:
                // Example: a touch a quarter across and a quarter down the square gives saturation
                // 0.25 and value 0.75.
                mSat = clamp((x - mSatValRect.left) / mSatValRect.width());
                mVal = 1f - clamp((y - mSatValRect.top) / mSatValRect.height());
                // Of the gradients, only the alpha bar depends on saturation and value, so only
                // its shader is dropped.
                alphaShader = null;
                break;
            case 2:
                // A touch halfway down the hue bar gives 360 × 0.5 = 180.
                mHue = 360f * (1f - clamp((y - mHueRect.top) / mHueRect.height()));
                satValShader = null;
                alphaShader = null;
                break;
            case 3:
                // A touch a quarter across gives (int) (255 × 0.75) = 191, and the far right gives
                // 0. No gradient depends on alpha, so no shader is dropped.
                mAlpha = (int) (255 * (1f - clamp((x - mAlphaRect.left) / mAlphaRect.width())));
                break;
            default:
                // Returning false for a gesture that began outside all controls means the view
                // receives no more events of that gesture.
                return false;
        }
        if (mListener != null) {
            // Every move is reported, so a listener sees a stream of colours, not just the final
            // one.
            mListener.onColorChanged(getColor());
        }
        invalidate();
        return true;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
