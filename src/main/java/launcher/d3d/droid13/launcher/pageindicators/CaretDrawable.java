/*
 * Draws a stroked three-point caret whose middle point moves with a progress held in [-1, 1].
 * setCaretProgress clamps the value and invalidates, and draw rebuilds the path from the current
 * bounds on every frame. Colour and alpha go to the single paint, and each change also triggers a
 * redraw.
 */
package launcher.d3d.droid13.launcher.pageindicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The handle of the app drawer: a caret that points up while the drawer is closed and flattens
 * and turns down as it opens (caret progress -1 up, 0 flat, 1 down).
 */
public class CaretDrawable extends Drawable {
    public static final float PROGRESS_CARET_POINTING_UP = -1f;
    public static final float PROGRESS_CARET_NEUTRAL = 0f;
    public static final float PROGRESS_CARET_POINTING_DOWN = 1f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * 24dp converted to pixels and used as both the intrinsic width and height; at density 2 it is
     * 48.
     */
    private final int mCaretSizePx;
    /**
     * The caret starts pointing up until a progress is set.
     */
    private float mCaretProgress = PROGRESS_CARET_POINTING_UP;

    public CaretDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mCaretSizePx = (int) (24 * density);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStrokeWidth(2 * density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public int getIntrinsicWidth() {
        return mCaretSizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return mCaretSizePx;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The caret spans 60% of the bounds' width and 25% of their height, centred in both
        // directions.
        float width = bounds.width() * 0.6f;
        float height = bounds.height() * 0.25f;
        float left = bounds.left + (bounds.width() - width) / 2;
        float top = bounds.top + (bounds.height() - height) / 2;
        // This is the distance of the ends and the middle from the centre line. With height 12 and
        // progress -1 it is -6, so both ends sit 6px below the centre and the middle 6px above,
        // which makes an upward caret. Progress 0 gives a flat line.
        float caretHeight = height * mCaretProgress / 2;
        mPath.reset();
        mPath.moveTo(left, top + height / 2 - caretHeight);
        mPath.lineTo(left + width / 2, top + height / 2 + caretHeight);
        mPath.lineTo(left + width, top + height / 2 - caretHeight);
        canvas.drawPath(mPath, mPaint);
    }

    public float getCaretProgress() {
        return mCaretProgress;
    }

    public void setCaretProgress(float progress) {
        // Out-of-range values are clamped, so 1.5 becomes 1 and -3 becomes -1.
        mCaretProgress = Math.max(PROGRESS_CARET_POINTING_UP, Math.min(PROGRESS_CARET_POINTING_DOWN, progress));
        invalidateSelf();
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
