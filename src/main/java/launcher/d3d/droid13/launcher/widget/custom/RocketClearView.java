/*
 * Round liquid gauge in which two offset wave shapes, a darker one behind a lighter one, fill a
 * circle up to a level set by progress. onSizeChanged derives the circle radius, wave length and
 * wave height from the view size. onDraw rebuilds both wave paths every frame from those values,
 * the progress and the horizontal wave offset. setProgress and setWave only store a value and
 * invalidate.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

public class RocketClearView extends View {
    private final Paint mPaintWavw;
    private final Path mPathWave;
    private final Path mPathWaveAlpha;
    private final Path mPathCircle;
    private float mRadius;
    private float mItemWaveLength;
    private float mWaveHeight = 20.0f;
    private float mWave = 0.0f;
    /**
     * Fill level from 0 (empty) to 1 (full). At 0.5 the wave baseline sits at the circle center.
     */
    public float mProgress = 0.5f;


    @Keep
    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Keep
    public void setWave(float wave) {
        mWave = wave;
        invalidate();
    }

    public RocketClearView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipPath(mPathCircle);
        mPathWave.reset();
        mPathWaveAlpha.reset();
        // The baseline y moves from one wave height below the circle at progress 0 to one wave
        // height above it at 1. For example, a 200x200 view has radius 92 and wave height about
        // 30.67, so progress 0.5 gives 222.67 - 245.33 * 0.5 = 100, the center. Starting one wave
        // length left of the circle, plus mWave, lets the offset scroll the wave.
        mPathWave.moveTo(getWidth() / 2 - mRadius - mItemWaveLength + mWave,
                (getHeight() / 2) + mRadius + mWaveHeight - (mWaveHeight * 2.0f + mRadius * 2.0f) * mProgress);
        // The back wave starts an eighth of a wave length further right, so its crests sit out of
        // phase with the front wave.
        mPathWaveAlpha.moveTo(mItemWaveLength / 8.0f + (getWidth() / 2 - mRadius - mItemWaveLength + mWave),
                (getHeight() / 2) + mRadius + mWaveHeight -
                        (mWaveHeight * 2.0f + (mRadius * 2.0f)) * mProgress);
        float length = mItemWaveLength / 4.0f;
        // Each pass adds one crest and one trough, each a quarter of mItemWaveLength wide.
        for (float f = -mItemWaveLength; f < ((float) getWidth()) + mItemWaveLength; f += mItemWaveLength) {
            mPathWave.rQuadTo(length / 2.0f, -mWaveHeight, length, 0.0f);
            mPathWave.rQuadTo(length / 2.0f, mWaveHeight, length, 0.0f);
            mPathWaveAlpha.rQuadTo(length / 2.0f, -mWaveHeight, length, 0.0f);
            mPathWaveAlpha.rQuadTo(length / 2.0f, mWaveHeight, length, 0.0f);
        }
        // Closing down to the bottom corners turns each wave line into a filled region below it,
        // which the circle clip then trims.
        mPathWave.lineTo((float) getWidth(), (float) getHeight());
        mPathWave.lineTo(0.0f, (float) getHeight());
        mPathWave.close();
        mPathWaveAlpha.lineTo((float) getWidth(), (float) getHeight());
        mPathWaveAlpha.lineTo(0.0f, (float) getHeight());
        mPathWaveAlpha.close();
        mPaintWavw.setColor(Color.parseColor("#198ca9"));
        // The darker back wave is drawn first, so the lighter front wave covers it where they
        // overlap.
        canvas.drawPath(mPathWaveAlpha, mPaintWavw);
        mPaintWavw.setColor(Color.parseColor("#64daf6"));
        canvas.drawPath(mPathWave, mPaintWavw);
        canvas.restore();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circle uses 92% of the smaller side. For example, 200x300 gives radius 92, wave
        // length 552 and wave height about 30.67.
        mRadius = (float) ((double) Math.min(w, h) * 0.92d / 2.0d);
        mPathCircle.reset();
        mPathCircle.addCircle((float) (w / 2), (float) (h / 2), mRadius, Path.Direction.CW);
        mItemWaveLength = mRadius * 6.0f;
        mWaveHeight = mRadius / 3.0f;
        invalidate();
    }

    public RocketClearView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mPaintWavw = new Paint(1);
        mPaintWavw.setStyle(Paint.Style.FILL);
        mPathWave = new Path();
        mPathWaveAlpha = new Path();
        mPathCircle = new Path();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY sizes are used as given, AT_MOST sizes are capped at 200 pixels, and UNSPECIFIED
        // falls back to 200.
        if (mode != 1073741824) {
            size = mode == -2147483648 ? Math.min(200, size) : 200;
        }
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        // Height follows the same rule as width.
        if (mode2 != 1073741824) {
            size2 = mode2 == -2147483648 ? Math.min(200, size2) : 200;
        }
        setMeasuredDimension(size, size2);
    }
}
