/*
 * Draws an icon in its disabled look with a ring that shows install progress. The drawable's
 * level, clamped to 0..100, sets the progress. At 100, the disabled look is lifted and the ring is
 * no longer drawn.
 */
package launcher.d3d.droid13.launcher.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import launcher.d3d.droid13.launcher.FastBitmapDrawable;

/**
 * The icon of an app that is still installing: greyed, with a ring that fills with the install
 * progress (the level, 0..100).
 */
public class PreloadIconDrawable extends FastBitmapDrawable {
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();
    private int mProgress;

    public PreloadIconDrawable(Bitmap b) {
        super(b);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF4285F4);
        // The icon starts disabled and stays so until the level reaches 100.
        setIsDisabled(true);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Out-of-range levels are clamped, so 150 becomes 100.
        mProgress = Math.max(0, Math.min(100, level));
        setIsDisabled(mProgress < 100);
        invalidateSelf();
        // Returning true tells Drawable that the level change altered the appearance.
        return true;
    }

    public boolean hasNotCompleted() {
        return mProgress < 100;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (hasNotCompleted()) {
            // The stroke is a sixteenth of the width, for example 96 pixels gives 6.
            float stroke = getBounds().width() / 16f;
            mProgressPaint.setStrokeWidth(stroke);
            mRingBounds.set(getBounds());
            // Insetting by half the stroke keeps the whole ring inside the bounds.
            mRingBounds.inset(stroke / 2, stroke / 2);
            // The arc starts at the top (-90 degrees). A progress of 25 sweeps 90 degrees.
            canvas.drawArc(mRingBounds, -90, 360 * mProgress / 100f, false, mProgressPaint);
        }
    }
}
