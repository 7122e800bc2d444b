/*
 * Strokes a closed outline of the surface with a sweep gradient that turns about the centre over
 * time. The constructor reads the settings and configures the paint; onSurfaceChanged records the
 * size and builds the shader and the path, and nothing is drawn until it has run with a positive
 * size and at least two colours. Paint effects follow the border type, the path follows the radii
 * and notch, and the shader follows the colours, so each setter rebuilds only what it affects.
 * Setters called with update false leave the path stale until a later call rebuilds it.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.DiscretePathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.preference.PreferenceManager;

import app.gesture.BitmapUtils;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;

/**
 * The marquee: a band of colours running round the screen edge, with rounded corners and an
 * optional notch cut-out at the top. It starts from the pref_marquee_* values; the settings screen
 * changes them live through the setters.
 */
public final class RGBLight extends BitmapUtils {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Matrix mShaderMatrix = new Matrix();
    private int[] mColors;
    private int mBorderWidth;
    private int mBorderType;
    private int mCycleTime;
    private int mTopRadius;
    private int mBottomRadius;
    private boolean mNotchEnable;
    private int mNotchTopWidth;
    private int mNotchBottomWidth;
    private int mNotchHeight;
    private int mNotchTopRadius;
    private int mNotchBottomRadius;
    private int mWidth;
    private int mHeight;
    private SweepGradient mShader;
    /**
     * The rotation phase is measured from construction by the wall clock, not by frame count.
     */
    private final long mStartTime = System.currentTimeMillis();

    public RGBLight(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        mColors = BitmapUtils.getPrefMarqueeColors(context);
        mBorderType = prefs.getInt("pref_marquee_border_type", 0);
        mBorderWidth = prefs.getInt("pref_marquee_border_width", 10);
        mCycleTime = prefs.getInt("pref_marquee_cycle_time", 2500);
        mTopRadius = prefs.getInt("pref_marquee_top_radius", 30);
        mBottomRadius = prefs.getInt("pref_marquee_bottom_radius", 30);
        mNotchEnable = prefs.getBoolean("pref_marquee_notch_enable", false);
        mNotchTopWidth = prefs.getInt("pref_marquee_notch_top_width", 300);
        mNotchBottomWidth = prefs.getInt("pref_marquee_notch_bottom_width", 300);
        mNotchHeight = prefs.getInt("pref_marquee_notch_height", 100);
        mNotchTopRadius = prefs.getInt("pref_marquee_notch_top_radius", 50);
        mNotchBottomRadius = prefs.getInt("pref_marquee_notch_bottom_radius", 50);
        mPaint.setStyle(Paint.Style.STROKE);
        updatePaint();
    }

    /** The item names the effect; its settings are the stored ones read in the constructor. */
    public final void setLiveEffectItem(LiveEffectItem item) {
    }

    public final void setRGBLightColors(int[] colors) {
        // Copying keeps later changes to the caller's array from altering the colours; the shader
        // stays null if the size is not yet known.
        mColors = colors.clone();
        updateShader();
    }

    public final void setBorderWidthAndType(int width, int type) {
        mBorderWidth = width;
        mBorderType = type;
        // The width changes both the stroke and the path's inset, so both are rebuilt.
        updatePaint();
        updatePath();
    }

    public final void setCycleTime(int cycleTime) {
        // Takes effect on the next draw, which computes the angle from it.
        mCycleTime = cycleTime;
    }

    public final void setTopRadius(int radius, boolean update) {
        mTopRadius = radius;
        // With update false the old outline is drawn until a later setter with update true or
        // onSurfaceChanged rebuilds it.
        if (update) {
            updatePath();
        }
    }

    public final void setBottomRadius(int radius, boolean update) {
        mBottomRadius = radius;
        if (update) {
            updatePath();
        }
    }

    public final void setEnableNotch(boolean enable, boolean update) {
        mNotchEnable = enable;
        if (update) {
            updatePath();
        }
    }

    public final void setNotchHeight(int height, boolean update) {
        mNotchHeight = height;
        if (update) {
            updatePath();
        }
    }

    public final void setNotchTopWidth(int width, boolean update) {
        mNotchTopWidth = width;
        if (update) {
            updatePath();
        }
    }

    public final void setNotchBottomWidth(int width, boolean update) {
        mNotchBottomWidth = width;
        if (update) {
            updatePath();
        }
    }

    public final void setNotchTopRadius(int radius, boolean update) {
        mNotchTopRadius = radius;
        if (update) {
            updatePath();
        }
    }

    public final void setNotchBottomRadius(int radius, boolean update) {
        mNotchBottomRadius = radius;
        if (update) {
            updatePath();
        }
    }

    public final int[] getColors() {
        return mColors;
    }

    public final int getBorderType() {
        return mBorderType;
    }

    public final int getBorderWidth() {
        return mBorderWidth;
    }

    /** Border types 0 line, 1 beads, 2 zipper, 3 dots, 4 dash-dot, 5 flame, 6 glow, 7 double line. */
    private void updatePaint() {
        // At least 1 px, so dash intervals and the blur radius are never zero; types 0, 7 and any
        // unknown value fall through to a plain line.
        float w = Math.max(1, mBorderWidth);
        mPaint.setStrokeWidth(w);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setPathEffect(null);
        mPaint.setMaskFilter(null);
        switch (mBorderType) {
            case 1:
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                // Round caps add w/2 to each end of a w long dash, so the beads touch.
                mPaint.setPathEffect(new DashPathEffect(new float[]{w, w}, 0));
                break;
            case 2:
                mPaint.setPathEffect(new DashPathEffect(new float[]{w / 2, w / 2}, 0));
                break;
            case 3:
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                // A 0.1 px dash with a round cap becomes a dot of diameter w, one every 2w along
                // the path.
                mPaint.setPathEffect(new DashPathEffect(new float[]{0.1f, w * 2}, 0));
                break;
            case 4:
                mPaint.setPathEffect(new DashPathEffect(new float[]{w * 4, w, w, w}, 0));
                break;
            case 5:
                // The jitter is applied first and its corners are then rounded.
                mPaint.setPathEffect(new ComposePathEffect(new CornerPathEffect(w / 2), new DiscretePathEffect(w, w / 2)));
                break;
            case 6:
                mPaint.setMaskFilter(new BlurMaskFilter(w, BlurMaskFilter.Blur.NORMAL));
                break;
            default:
                break;
        }
    }

    private void updateShader() {
        // A sweep gradient needs at least two colours; a null shader makes draw do nothing.
        if (mWidth <= 0 || mHeight <= 0 || mColors == null || mColors.length < 2) {
            mShader = null;
            return;
        }
        mShader = new SweepGradient(mWidth / 2f, mHeight / 2f, mColors, null);
    }

    /** The edge outline, inset by half the border so the whole band stays on screen. */
    private void updatePath() {
        mPath.reset();
        if (mWidth <= 0 || mHeight <= 0) {
            return;
        }
        // A 10 px border gives an inset of 5, so on a 1080 px wide surface the outline runs from x
        // 5 to 1075.
        float inset = mBorderWidth / 2f;
        RectF r = new RectF(inset, inset, mWidth - inset, mHeight - inset);
        // Radii are capped at half the shorter side so opposite corners cannot overlap.
        float top = Math.min(mTopRadius, Math.min(r.width(), r.height()) / 2);
        float bottom = Math.min(mBottomRadius, Math.min(r.width(), r.height()) / 2);
        float cx = mWidth / 2f;
        mPath.moveTo(r.left + top, r.top);
        // The top edge, traced left to right, dips into the notch: down its left side, along its
        // bottom, up its right side.
        if (mNotchEnable) {
            float topHalf = mNotchTopWidth / 2f;
            // The bottom is never wider than the top, so the sides slope inward or stand straight.
            float bottomHalf = Math.min(mNotchBottomWidth, mNotchTopWidth) / 2f;
            float depth = r.top + mNotchHeight;
            // With top and bottom widths both 300 the sides are vertical, tr becomes 0 and br is
            // min(50, 150) = 50.
            float tr = Math.min(mNotchTopRadius, Math.max(0, topHalf - bottomHalf));
            float br = Math.min(mNotchBottomRadius, bottomHalf);
            mPath.lineTo(cx - topHalf - tr, r.top);
            mPath.quadTo(cx - topHalf, r.top, cx - topHalf + tr / 2, r.top + tr / 2);
            mPath.lineTo(cx - bottomHalf - br / 2, depth - br / 2);
            mPath.quadTo(cx - bottomHalf, depth, cx - bottomHalf + br, depth);
            mPath.lineTo(cx + bottomHalf - br, depth);
            mPath.quadTo(cx + bottomHalf, depth, cx + bottomHalf + br / 2, depth - br / 2);
            mPath.lineTo(cx + topHalf - tr / 2, r.top + tr / 2);
            mPath.quadTo(cx + topHalf, r.top, cx + topHalf + tr, r.top);
        }
        // The rest of the outline runs clockwise, each corner a quadratic curve whose control
        // point is the rectangle's corner.
        mPath.lineTo(r.right - top, r.top);
        mPath.quadTo(r.right, r.top, r.right, r.top + top);
        mPath.lineTo(r.right, r.bottom - bottom);
        mPath.quadTo(r.right, r.bottom, r.right - bottom, r.bottom);
        mPath.lineTo(r.left + bottom, r.bottom);
        mPath.quadTo(r.left, r.bottom, r.left, r.bottom - bottom);
        mPath.lineTo(r.left, r.top + top);
        mPath.quadTo(r.left, r.top, r.left + top, r.top);
        mPath.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (mShader == null) {
            return;
        }
        long elapsed = System.currentTimeMillis() - mStartTime;
        // A cycle of 2500 ms and 3750 ms elapsed gives 1250 / 2500 of a turn, 180 degrees; a cycle
        // of 0 or less stops the turning.
        float degrees = mCycleTime <= 0 ? 0 : 360f * (elapsed % mCycleTime) / mCycleTime;
        mShaderMatrix.setRotate(degrees, mWidth / 2f, mHeight / 2f);
        mShader.setLocalMatrix(mShaderMatrix);
        mPaint.setShader(mShader);
        canvas.drawPath(mPath, mPaint);
        if (mBorderType == 7) {
            canvas.save();
            // mShader is only non-null when the size is positive, so these divisions are safe from
            // zero. A 10 px border on a 1080 px width gives about 0.972, placing the copy 15 px in
            // from each side.
            float scaleX = 1 - 3f * mBorderWidth / mWidth;
            float scaleY = 1 - 3f * mBorderWidth / mHeight;
            canvas.scale(scaleX, scaleY, mWidth / 2f, mHeight / 2f);
            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
        updateShader();
        updatePath();
    }

    @Override
    public final void release() {
        // draw stops until onSurfaceChanged builds the shader again.
        mShader = null;
    }
}
