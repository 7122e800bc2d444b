/*
 * Draws a full-size background whose strength follows a clamped progress value. It uses the
 * blurred wallpaper bitmap when one was given, otherwise the drawer colour from BitmapUtils with
 * its alpha scaled by progress.
 */
package launcher.d3d.droid13.launcher.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import app.gesture.BitmapUtils;

/**
 * The ground behind the drawer: the drawer's colour, or the blurred wallpaper, faded in as the
 * drawer opens (progress 1 fully open, 0 closed).
 */
public class GradientView extends View {
    private final Paint mPaint = new Paint();
    private BitmapDrawable mBlurDrawable;
    private float mProgress;

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Values outside the range are clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        mProgress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void updateBlurDrawable(BitmapDrawable drawable) {
        mBlurDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At progress 0 nothing is drawn.
        if (mProgress <= 0f) {
            return;
        }
        // A blur bitmap replaces the colour completely.
        if (mBlurDrawable != null) {
            mBlurDrawable.setBounds(0, 0, getWidth(), getHeight());
            // At progress 0.5, the alpha is (int) (255 * 0.5) = 127.
            mBlurDrawable.setAlpha((int) (255 * mProgress));
            mBlurDrawable.draw(canvas);
            return;
        }
        int color = BitmapUtils.getDrawerBgColor(getContext());
        // The colour's own alpha is scaled, not replaced. An alpha of 128 at progress 0.5 gives
        // 64.
        int alpha = (int) (Color.alpha(color) * mProgress);
        mPaint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
