/*
 * Draws a grey full ring with a blue arc laid over it, starting at the top and sweeping clockwise
 * for progress percent, and the label centred inside. start() resets the state and hands this view
 * to a background thread. Drawing stays on the main thread: the handler turns message 16 into
 * invalidate(), and onDraw reads whatever progress holds at that moment.
 */
package com.example.application.usetime.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import app.store.DispatchRunnable;

/**
 * A ring that fills to a share (maxProgress of 100) with the share in its middle. start() runs
 * the fill on a thread (DispatchRunnable mode 14), which sends message 16 to redraw each step.
 */
public class AnnularView extends View {
    public int maxProgress;
    /**
     * Volatile along with running, because start() passes this view to the fill thread while
     * onDraw reads the value on the main thread.
     */
    public volatile int progress;
    public volatile boolean running;
    public int delay = 8;
    public String label = "";
    /**
     * Bound to the main looper, so a message sent from the fill thread ends in invalidate() on the
     * UI thread; any other what value is ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 16) {
                invalidate();
            }
        }
    };
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AnnularView(Context context) {
        this(context, null);
    }

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is given in dp: 12 × density, so 24 px at density 2. onDraw also uses it as
        // the inset that keeps the stroke inside the view.
        trackPaint.setStrokeWidth(12 * density);
        trackPaint.setColor(0xFFE0E0E0);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(12 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(0xFF1E88E5);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * density);
    }

    /** Fills the ring from empty to max (0..100) with the label in its middle. */
    public void start(int max, String label) {
        // Clamps to 0..100, so start(150, …) fills to 100 and start(-5, …) fills to 0.
        this.maxProgress = Math.max(0, Math.min(100, max));
        this.label = label;
        this.progress = 0;
        this.delay = 8;
        this.running = true;
        new Thread(new DispatchRunnable(this, 14), "annular-fill").start();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears running when the view leaves its window, the same as calling stop().
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = trackPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Centres a square of side min(width, height), pulled in by the stroke width on every
        // side. For example, 300×200 with a 24 px stroke gives the oval 74,24 to 226,176.
        oval.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Each percent is 3.6 degrees, so a progress of 50 sweeps 180 degrees from the top (-90)
        // to the bottom.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ringPaint);
        // Ascent is negative, so subtracting half of (descent + ascent) lowers the baseline and
        // centres the text vertically on the middle of the view.
        canvas.drawText(label, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
