/*
 * Custom view that draws a circular gauge. It paints a full background ring, then an arc that
 * starts at the top and sweeps clockwise in proportion to percent, with an optional bitmap in the
 * middle. The arc's color is the one mapped to the first threshold in percentColor that percent
 * does not exceed; otherwise a default color is used. STROKE_SIZE is static, so the latest
 * constructed instance's stroke width is the one every instance draws with.
 */
package launcher.d3d.droid13.launcher.slidingmenu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.launcher.apps.BitmapUtils;

import java.util.HashMap;

public class SidebarCircleView extends View {
	private static float STROKE_SIZE;
	final Paint paint;
	private float percent;
	private Bitmap centerIcon;
	private float[] percentColor;
	private HashMap<Float, Integer> percentColorMap;
	
	public SidebarCircleView(Context context, @Nullable AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}
	
	public SidebarCircleView(Context context, @Nullable AttributeSet attributeSet, int f) {
		super(context, attributeSet, f);
		// Flag 1 is Paint.ANTI_ALIAS_FLAG.
		this.paint = new Paint(1);
		new Path();
		this.percent = 0.5f;
		this.centerIcon = null;
		// Empty thresholds with an empty map pass onDraw's size check but run no loop, so the
		// default arc color applies.
		this.percentColor = new float[0];
		this.percentColorMap = new HashMap<>();
		setWillNotDraw(false);
		paint.setStrokeWidth(STROKE_SIZE = BitmapUtils.dpToPx(3.0f, context.getResources().getDisplayMetrics()));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// Only the width is used, so the gauge is drawn as a square. Width 100 with a 6px stroke
		// gives center (50,50) and radius 44.
		int i2 = width / 2;
		if (width <= 0) {
			return;
		}
		Paint paint = this.paint;
		paint.setColor(-2302497);
		canvas.drawCircle((float) i2, (float) i2, ((float) i2) - STROKE_SIZE, paint);
		paint.setColor(0xFF33A0FF);
		// Use the color of the first threshold that the percent does not exceed
		if (this.percentColorMap.size() == this.percentColor.length) {
			int i3 = 0;
			while (true) {
				float[] fArr = this.percentColor;
				if (i3 >= fArr.length) {
					break;
				}
				// With thresholds 0.6, 0.8 and 0.9, a percent of 0.7 skips 0.6 and stops at 0.8.
				if (this.percent <= fArr[i3]) {
					Integer percentColor = this.percentColorMap.get(fArr[i3]);
					if (percentColor != null) {
						paint.setColor(percentColor.intValue());
						break;
					}
				}
				i3++;
			}
		}
		float f = STROKE_SIZE;
		// An angle of -90 is the top of the circle. A percent of 0.25 sweeps 90 degrees, to the
		// right edge.
		canvas.drawArc(new RectF(f, f, ((float) width) - f, ((float) width) - f), -90.0f, this.percent * 360.0f, false, paint);
		if (this.centerIcon != null) {
			Rect rect = new Rect(0, 0, width, width);
			// The icon is inset 30% on each side. Width 100 yields the square from 30 to 70.
			int i4 = (int) (((float) width) * 0.3f);
			rect.inset(i4, i4);
			canvas.drawBitmap(this.centerIcon, (Rect) null, rect, (Paint) null);
		}
		
	}
	
	@Override
	public final void onMeasure(int i, int i2) {
		super.onMeasure(i, i2);
	}
	
	public final void setCenterIcon(Bitmap bitmap) {
		this.centerIcon = bitmap;
		invalidate();
	}
	
	public final void setPercent(float f) {
		// Values outside 0..1 are clamped, so 1.3 draws a full circle.
		this.percent = Math.min(1.0f, Math.max(0.0f, f));
		invalidate();
	}
	
	public final void setPercentColor(float[] fArr, HashMap<Float, Integer> hashMap) {
		// The array and map are kept as given, without invalidate(), so new colors appear only at
		// the next redraw.
		this.percentColor = fArr;
		this.percentColorMap = hashMap;
	}
}
