package app.ripple;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.task.DispatchTask;

/**
 * A touch ripple: a circle that grows from the touch point over a tinted background, and fades
 * when released. DispatchTask(this, 11) advances it every frame while it runs (state -1 or 1).
 */
public class RippleEffectDrawable extends Drawable {
    public int state = 0;
    public final Runnable loopRunnable = new DispatchTask(this, 11);
    public int rippleType;
    public final PointF ripplePoint = new PointF();
    public int rippleDuration = 300;
    public int backgroundColor = 0x33000000;
    public int backgroundDuration = 200;
    public long startTime;
    public TimeInterpolator inInterpolator = new DecelerateInterpolator();
    public TimeInterpolator outInterpolator = new AccelerateInterpolator();
    public float backgroundAlpha;
    public float rippleAlpha;
    public float maxRadius;
    public int rippleColor = 0x40000000;
    private float x;
    private float y;
    private float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setRipple(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isRunning() {
        return state == -1 || state == 1;
    }

    /** Starts the ripple at the point (type 1) or fades it out (type 4). */
    public void start(float px, float py, int type) {
        ripplePoint.set(px, py);
        maxRadius = (float) Math.hypot(getBounds().width(), getBounds().height());
        rippleType = type;
        startTime = SystemClock.uptimeMillis();
        setState(-1);
        scheduleSelf(loopRunnable, startTime + 16L);
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(backgroundColor);
        paint.setAlpha((int) (255 * backgroundAlpha));
        canvas.drawRect(getBounds(), paint);
        paint.setColor(rippleColor);
        paint.setAlpha((int) (Color.alpha(rippleColor) * rippleAlpha));
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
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
