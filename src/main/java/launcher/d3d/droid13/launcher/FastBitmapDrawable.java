/*
 * Draws an icon bitmap stretched to the drawable's bounds through one Paint, whose colour filter
 * reflects state. onStateChange tracks the pressed state and setIsDisabled the disabled flag. Both
 * feed updateFilter, where disabled takes priority: a disabled icon stays grey even while pressed.
 * The interpolator is a standalone curve for press feedback.
 */
package launcher.d3d.droid13.launcher;

import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** An icon bitmap that darkens while pressed and turns grey while disabled. */
public class FastBitmapDrawable extends Drawable {
    /** Quick rise, slower fall back: the press feedback of an icon. */
    public static final TimeInterpolator CLICK_FEEDBACK_INTERPOLATOR = new TimeInterpolator() {
        @Override
        public float getInterpolation(float input) {
            // Rises over the first 5% of the time, holds at 1 until 30%, then falls linearly to 0;
            // it meets 1 at both joins. E.g. 0.025 gives 0.5, 0.2 gives 1, 0.65 gives 0.5 and 1
            // gives 0.
            if (input < 0.05f) {
                return input / 0.05f;
            } else if (input < 0.3f) {
                return 1;
            } else {
                return (1 - input) / 0.7f;
            }
        }
    };

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private boolean mIsPressed;
    private boolean mIsDisabled;
    private int mAlpha = 255;

    public FastBitmapDrawable(Bitmap b) {
        mBitmap = b;
        // A null bitmap gives empty bounds and draw paints nothing.
        setBounds(0, 0, b == null ? 0 : b.getWidth(), b == null ? 0 : b.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        if (mBitmap != null) {
            // A null source rect stretches the whole bitmap into the bounds.
            canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * The bounds stay as they were; only the intrinsic size follows the new bitmap.
     */
    public void setBitmap(Bitmap b) {
        mBitmap = b;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // A filter set here is replaced the next time the pressed or disabled state changes.
        mPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the owning view pass its state changes to onStateChange.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean isPressed = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed) {
                isPressed = true;
                break;
            }
        }
        if (mIsPressed != isPressed) {
            mIsPressed = isPressed;
            updateFilter();
            // True tells the framework the drawable's look changed.
            return true;
        }
        return false;
    }

    public void setIsDisabled(boolean isDisabled) {
        if (mIsDisabled != isDisabled) {
            mIsDisabled = isDisabled;
            updateFilter();
        }
    }

    public boolean isDisabled() {
        return mIsDisabled;
    }

    private void updateFilter() {
        if (mIsDisabled) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            mPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else if (mIsPressed) {
            ColorMatrix matrix = new ColorMatrix();
            // Scales red, green and blue to 80% and keeps alpha, e.g. a channel of 200 becomes
            // 160.
            matrix.setScale(0.8f, 0.8f, 0.8f, 1f);
            mPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            mPaint.setColorFilter(null);
        }
        invalidateSelf();
    }
}
