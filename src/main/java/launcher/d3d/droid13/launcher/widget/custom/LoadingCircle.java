/*
 * Draws a circular percentage gauge: a background disc or theme drawable, a colored arc starting
 * at the top, and the percentage text in the center. Callers set the arc through setCurrentValue
 * in degrees, which stores it and invalidates so onDraw repaints. onSizeChanged has to run before
 * drawing to set the center, radius, arc rectangle and theme bounds. The constructor fixes the
 * stroke width, the text size and the optional theme background, which it chooses by theme package
 * name.
 */
package launcher.d3d.droid13.launcher.widget.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.theme.LauncherThemeUtil;

public class LoadingCircle extends View {

    private final Context mContext;
    private final Paint mPaint;
    /**
     * Arc sweep in degrees, where 0 to 360 maps to 0% to 100%.
     */
    private float msweepAngle = 0;
    private final RectF rF = new RectF();

    private float StrokeWidth = 10;
    private float textOffset = 0;
    /**
     * After the constructor runs, half the real text size, used to shift the baseline so the text
     * sits near the vertical center.
     */
    private float textSize = 20;
    private float mCx;
    private float mCy;
    private float circleRadius = 0;

    private final int mCircleBgColor = 0x80FFFFFF;
    private final int mTextColor = 0xFF000000;
    
    private final ValueAnimator mValueAnimator;
    
    private final Drawable mThemeBackground;
    private final Rect mThmeBgRect = new Rect();
    
    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // The stroke is 1.5 times the dimension resource, and is scaled by a further 0.8 below
        // when a theme background exists.
        StrokeWidth = (getResources().getDimension(R.dimen.loading_circle_strock_width)/2) * 3;
        textSize = getResources().getDimension(R.dimen.loading_circle_text_size);

        // The paint keeps the full size; only the field is halved, for the baseline offset in
        // onDraw.
        mPaint.setTextSize(textSize);
        textSize = textSize / 2;
        
        // Animates the sweep linearly from 0 to 270 degrees, passing each frame through
        // setCurrentValue.
        mValueAnimator = ValueAnimator.ofFloat(0, 270);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				final Float current = (Float) valueAnimator.getAnimatedValue();
                setCurrentValue(current);
			}
		});
        mValueAnimator.setInterpolator(new LinearInterpolator());
        
        if("launcher.d3d.droid13.launcher.galaxy".equals(LauncherThemeUtil.getThemePackageName(getContext()))) {
        	mThemeBackground = getResources().getDrawable(R.drawable.pts_circle_galaxy);
        } 
        else if("launcher.d3d.droid13.launcher.3dLive".equals(LauncherThemeUtil.getThemePackageName(getContext()))) {
        	mThemeBackground = getResources().getDrawable(R.drawable.grey_circle);
        }
        else
        	mThemeBackground = null;
        // Themed backgrounds use a thinner arc
        if (mThemeBackground != null) {
            StrokeWidth *= 0.8F;
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if(mThemeBackground == null) {
	        mPaint.setColor(mCircleBgColor);
	        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
	        canvas.drawCircle(mCx,mCy,circleRadius,mPaint);
        } else {
        	mThemeBackground.draw(canvas);
        }
        
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(StrokeWidth);
        
        // Color bands by angle: 280 degrees (about 77%) and up, 180 degrees (50%) and up, and
        // everything below.
        if (msweepAngle >= 280) {
        	mPaint.setColor(0xFFFF7366);
        } else if (msweepAngle >= 180) {
        	mPaint.setColor(0xFFFFA800);
        } else {
        	mPaint.setColor(0xFF31BF00);
        }
        
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise.
        canvas.drawArc(rF, -90, msweepAngle, false, mPaint);

        //Now Percentage
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(0f);

        // The cast truncates the angle first, then integer math maps 360 degrees to 100: 270 gives
        // 2700 / 36 = 75, and 100.9 gives 1000 / 36 = 27.
        final int percentage = (int) msweepAngle * 10 / 36;
        final String perCentText = percentage + "%";
        // Half the text width, subtracted from mCx to center the text horizontally.
        textOffset = mPaint.measureText(perCentText) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(perCentText, mCx - textOffset, mCy + textSize - mContext.getResources().getDimensionPixelOffset(R.dimen.loading_circle_shift)/2, mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Radius of the largest circle that fits the view, reduced by the left padding only: w
        // 200, h 160 and padding 10 give 80 - 10 = 70.
        circleRadius = Math.min(w / 2, h / 2) - getPaddingLeft();
        mCx = getMeasuredWidth()/2;
        mCy = getMeasuredHeight()/2;
        
        if (mThemeBackground == null) {
	        // Inset by half the stroke so the stroke, which is centered on the path, stays inside
	        // the padded area.
	        rF.set(
	                getPaddingLeft() + StrokeWidth / 2,
	                getPaddingTop() + StrokeWidth / 2,
	                w - getPaddingRight() - StrokeWidth / 2,
	                h - getPaddingBottom() - StrokeWidth / 2
	        );
        } else {
        	// Themed backgrounds get an extra 8 px inset on each side, which pulls the arc further
        	// in from the drawable's edge.
        	rF.set(
	                getPaddingLeft() + StrokeWidth / 2 + 8,
	                getPaddingTop() + StrokeWidth / 2 + 8,
	                w - getPaddingRight() - StrokeWidth / 2 - 8,
	                h - getPaddingBottom() - StrokeWidth / 2 - 8
	        );
        }
        
        mThmeBgRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        if(mThemeBackground != null) {
	        mThemeBackground.setBounds(mThmeBgRect);
        }
        super.onSizeChanged(w,h,oldw,oldh);
    }

    public void setCurrentValue(float angle) {
        msweepAngle = angle;
        invalidate();
    }
}
