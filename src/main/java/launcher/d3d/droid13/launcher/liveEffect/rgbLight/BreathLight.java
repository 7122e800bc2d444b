/*
 * Draws a pulsing glow along both side edges of a surface and cycles through color pairs. On each
 * draw call, progress comes from wall-clock time since mStartTime and sets the paint alpha through
 * a trapezoid curve. The call then fills a curved edge shape from updateBreathLightPath with a
 * horizontal gradient that runs inward from the edge. The shape is built from the size stored by
 * onSurfaceChanged, and setLiveEffectItem loads the colors, width and length from preferences.
 */
package launcher.d3d.droid13.launcher.liveEffect.rgbLight;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.preference.PreferenceManager;

import androidx.core.graphics.ColorUtils;

import app.gesture.BitmapUtils;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;
import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

public final class BreathLight extends BitmapUtils {

	private final TrapezoidInterpolator mAlphaInterpolator;
	private long mStartTime;
	private int mWidth;
	private int mHeight;
	private Paint mPaint;
	private Context mContext;
	private BreathLightItem mBreathLightItem;
	/**
	 * Cycle length in ms; 0 freezes progress, and each completed cycle moves on to the next color
	 * pair.
	 */
	private int mCycleTime = 10 * 1000;
	private int mEdgeWidth = 32;
	private float mLength = 0.8f;
	private int mCurrentBreathColor;
	/**
	 * Each entry is a pair: index 0 is drawn at the screen edge and index 1 toward the inside.
	 */
	private int[][] mBreathColors;
	private Path mBreathLightPath;
	private float mProgress;

	public BreathLight(Context ctx) {
		mContext = ctx;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setMaskFilter(new BlurMaskFilter(65, BlurMaskFilter.Blur.NORMAL));
		mBreathLightPath = new Path();
		mBreathColors = new int[][]{{-1859932, -833961}, {-7764505, -10133506},
			{-4726470, -6900170}, {-4077871, -7431773}};
		mAlphaInterpolator = new TrapezoidInterpolator(0.5f, 0.6f);
	}

	@Override
	public void draw(Canvas canvas) {
		long now;
		if (mCycleTime == 0) {
			now = 0;
		} else {
			// Zero means the clock is not running; the first draw after a reset starts it.
			if (mStartTime == 0) {
				mStartTime = System.currentTimeMillis();
			}
			now = System.currentTimeMillis() - mStartTime;
			// Overrunning the cycle restarts the clock and advances the color, which wraps back to
			// the first pair below.
			if (now > mCycleTime) {
				mStartTime = 0;
				now = 0;
				mCurrentBreathColor++;
			}
			if (mCurrentBreathColor >= mBreathColors.length) {
				mCurrentBreathColor = 0;
			}
			mProgress = now / (float) mCycleTime;
		}
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAlpha((int) (mAlphaInterpolator
			.getInterpolation(mProgress) * 255));
		if (mBreathColors == null || mBreathColors.length <= 0) {
			return;
		}
		int[] breatheColor = mBreathColors[mCurrentBreathColor];
		if (breatheColor == null || breatheColor.length < 2) {
			return;
		}
		// The same path and paint serve both edges, so the path is rebuilt and the shader replaced
		// between the two draws.
		updateBreathLightPath(true);
		mPaint.setShader(new LinearGradient(0, mHeight / 2, mEdgeWidth,
				mHeight / 2, breatheColor, null, Shader.TileMode.CLAMP));
		canvas.drawPath(mBreathLightPath, mPaint);
		updateBreathLightPath(false);
		mPaint.setShader(new LinearGradient(mWidth, mHeight / 2, mWidth
				- mEdgeWidth, mHeight / 2, breatheColor, null, Shader.TileMode.CLAMP));
		canvas.drawPath(mBreathLightPath, mPaint);
	}

	public void setBreathColors(int[] colors) {
		int length = colors.length;
		mBreathColors = new int[length][];
		for (int i = 0; i < length; i++) {
			mBreathColors[i] = new int[2];
			Color.alpha(colors[i]);
			int red = Color.red(colors[i]);
			int green = Color.green(colors[i]);
			int blue = Color.blue(colors[i]);
			float[] hsl = new float[3];
			ColorUtils.RGBToHSL(red, green, blue, hsl);
			// Lighter variant of the color for the outer end of the gradient
			hsl[2] = Math.min(hsl[2] + 0.2f, 1.0f);
			mBreathColors[i][0] = ColorUtils.HSLToColor(hsl);
			mBreathColors[i][1] = colors[i];
		}
	}

	public void setLiveEffectItem(LiveEffectItem liveEffectItem) {
		mBreathLightItem = (BreathLightItem) liveEffectItem;
		setBreathColors(getPrefBreathLightColors(mContext));
		mCycleTime = 1000 * 4;
		// Back-dating the start keeps the current phase under the new cycle length; progress 0.25
		// with 4000 ms starts the clock 1000 ms ago.
		mStartTime = System.currentTimeMillis()
			- (long) (mProgress * mCycleTime);
		mEdgeWidth = PreferenceManager.getDefaultSharedPreferences(mContext
				).getInt("pref_breath_light_width", 32);
		setLength(PreferenceManager.getDefaultSharedPreferences(
				mContext).getFloat("pref_breath_light_length", 0.8f));
	}

	// Builds the glow shape along the left or the right screen edge.
	private void updateBreathLightPath(boolean left) {
		mBreathLightPath.reset();
		// For height 2000 and length 0.8: length 1600, top 200, middle 1000, bottom 1800; both
		// curves bulge out to controlX, which sits mEdgeWidth in from the edge.
		int length = (int) (mHeight * mLength);
		int edgeX = left ? 0 : mWidth;
		int top = (mHeight - length) / 2;
		int controlX = left ? edgeX + mEdgeWidth : edgeX - mEdgeWidth;
		float f = top;
		mBreathLightPath.moveTo(edgeX, f);
		int middle = top + (length / 2);
		mBreathLightPath.quadTo(controlX, (f + ((middle - top) * 3.0F) / 4.0F), controlX,
				middle);
		f = left ? 0 : mWidth;
		mBreathLightPath.quadTo(controlX,
				(middle + (((mHeight + length) / 2) - middle) * 1.0F / 4.0F), f,
				((mHeight + length) / 2));
		mBreathLightPath.close();
	}

	@Override
	public void onSurfaceCreated() {
	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		if (mWidth == width && mHeight == height) {
			return;
		}
		mWidth = width;
		mHeight = height;
	}

	@Override
	public void release() {
		mContext = null;
		mBreathLightItem = null;
		mBreathLightPath = null;
		mPaint = null;
		mBreathColors = null;
	}

	public void setEdgeWidth(int i) {
		mEdgeWidth = i;
	}

	public void setLength(float f) {
		// Clamped to between 0.1 and 1.0 of the height; 1.5 becomes 1.0.
		mLength = Math.max(0.1f, Math.min(1.0f, f));
	}
}
