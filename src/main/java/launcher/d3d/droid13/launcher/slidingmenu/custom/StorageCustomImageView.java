/*
 * Draws a usage pie over the image: a grey disc with a filled wedge that starts at 12 o'clock and
 * sweeps clockwise by the angle given to updateView(). onSizeChanged() records the size used to
 * center and scale the disc. updateView() picks the wedge color and requests a redraw.
 */
package launcher.d3d.droid13.launcher.slidingmenu.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import launcher.d3d.droid13.launcher.R;

public class StorageCustomImageView extends ImageView {

    private int width, height;

    private int progressColor;
    private final int backgroundColor = 0xFFe6e6e6;

    private final RectF mRectF;

    private final Paint mPaint;

    public StorageCustomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    public StorageCustomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mRectF = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(width / 2.0f, height / 2.0f);
        // The radius is the shorter side divided by 2.585, e.g. about 38.7 px for a 100 px square
        // view, which leaves a margin around the disc.
        float arcRadius = (float) (Math.min(width, height) / 2.585);
        mRectF.set(-arcRadius, -arcRadius, arcRadius, arcRadius);
        mPaint.setColor(backgroundColor);
        canvas.drawCircle(0, 0, arcRadius, mPaint);
        mPaint.setColor(progressColor);
        // Start angle 270 is the top of the circle, and useCenter true fills a wedge to the center
        // rather than a ring segment.
        canvas.drawArc(mRectF, 270, angle, true, mPaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    private int angle;

    public final void updateView(int angle) {
        // Color bands by angle: up to 180 uses the primary color, 181 to 270 uses color_judge, and
        // above 270 the third color; e.g. 90 degrees (a quarter used) draws primary.
        progressColor = angle <= 180 ? getResources().getColor(R.color.primary_color) :
                angle > 180 && angle <= 270 ? getResources().getColor(R.color.color_judge) :
                        getResources().getColor(R.color.color_over_6_hours);
        this.angle = angle;
        invalidate();
    }
}
