package launcher.d3d.droid13.launcher.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A card background in one colour whose corners are smooth (continuous) curves: each corner is a
 * cubic Bézier that starts a little before the radius, so the straight edges flow into it.
 */
public class BezierRoundCornerDrawable extends Drawable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mRadius;

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        updatePath(getBounds());
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updatePath(bounds);
    }

    private void updatePath(Rect b) {
        mPath.reset();
        float r = Math.min(mRadius, Math.min(b.width(), b.height()) / 2f);
        // the curve starts 1.28 radii before the corner and its handles sit at 0.64 radii
        float s = Math.min(r * 1.28f, Math.min(b.width(), b.height()) / 2f);
        float c = r * 0.64f;
        mPath.moveTo(b.left + s, b.top);
        mPath.lineTo(b.right - s, b.top);
        mPath.cubicTo(b.right - c, b.top, b.right, b.top + c, b.right, b.top + s);
        mPath.lineTo(b.right, b.bottom - s);
        mPath.cubicTo(b.right, b.bottom - c, b.right - c, b.bottom, b.right - s, b.bottom);
        mPath.lineTo(b.left + s, b.bottom);
        mPath.cubicTo(b.left + c, b.bottom, b.left, b.bottom - c, b.left, b.bottom - s);
        mPath.lineTo(b.left, b.top + s);
        mPath.cubicTo(b.left, b.top + c, b.left + c, b.top, b.left + s, b.top);
        mPath.close();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
