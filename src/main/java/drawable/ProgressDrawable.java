/*
 * Draws a clockwise arc starting at twelve o'clock whose sweep is progress times 360 degrees.
 * start() records the start time, resets progress and posts updateTask through the drawable's
 * callback; stop() clears running and removes the pending post. The drawable itself only reads
 * progress in draw(); advancing it and rescheduling belong to updateTask.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.store.DispatchRunnable2;

/**
 * A ring that fills over a duration: start() schedules DispatchRunnable2 kind 15, which moves
 * progress on about every 16 ms until it reaches 1.
 */
public class ProgressDrawable extends Drawable {
    public float progress;
    public long startTime;
    public long duration;
    public boolean running;
    /**
     * Scheduling and unscheduling both use this one instance, since removal matches the runnable
     * itself.
     */
    public final Runnable updateTask = new DispatchRunnable2(this, 15);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressDrawable(int color, float strokeWidth) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
    }

    public void start(long durationMs) {
        // A zero or negative duration becomes 1 ms.
        duration = Math.max(1L, durationMs);
        startTime = SystemClock.uptimeMillis();
        progress = 0f;
        running = true;
        // The first update is due one 16 ms frame after start; scheduleSelf does nothing while the
        // drawable has no callback, so it must be attached to a view first.
        scheduleSelf(updateTask, startTime + 16);
    }

    public void stop() {
        running = false;
        unscheduleSelf(updateTask);
    }

    @Override
    public void draw(Canvas canvas) {
        // Insets by half the stroke width because the stroke is centred on the path: a 6 px stroke
        // in 100 x 100 bounds is drawn on a 94 x 94 oval.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(getBounds());
        oval.inset(inset, inset);
        // Starts at -90 degrees, the top; progress 0.25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(oval, -90f, 360f * progress, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
