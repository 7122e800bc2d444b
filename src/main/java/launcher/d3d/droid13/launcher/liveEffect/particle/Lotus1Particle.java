/*
 * Pins a particle to the right edge and swings it in place. x stays at xMax minus the texture's
 * width share, y follows a polyline interpolator alternating 0 and 1, and the angle rocks between
 * 0 and 5 degrees around an axis near the texture's right side. The particle resets once its
 * active time, bounded by 8000 and 10000, is exceeded.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import app.theme.support.StringMathUtils;

import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.PolylineInterpolator;

/**
 * 固定在右侧、原地摆动的粒子
 */

public final class Lotus1Particle extends Particle {

	public Lotus1Particle(int[] texture, int[] width, int[] height) {
		super(texture, width, height);
	}

	@Override
	public boolean needReset() {
		return currentActiveTime > activeTime;
	}

	@Override
	public boolean isFixedWidth() {
		return true;
	}

	@Override
	public void resetFixedWidth() {
		// Truncates to an int, e.g. a width of 1000 gives a fixed width of 170.
		fixedWidth = (int)(0.17f * width);
	}

	@Override
	public void initMaxMinActiveTime() {
		minActiveTime = 8000;
		maxActiveTime = 10000;
	}

	@Override
	public void initInterpolator() {
		mXInterpolator = new LinearInterpolator();
		mYInterpolator = new PolylineInterpolator(0, 1, 0, 1, 0, 1, 0);
		// LinearInterpolator keeps no state, so z and scale can share the x instance.
		mZInterpolator = mXInterpolator;
		mAngleInterpolator = new PolylineInterpolator(0, 1, 0, 1, 0);
		mScaleInterpolator = mXInterpolator;
	}

	@Override
	public void resetStartEndAngle() {
		startAngle = 5;
	}

	@Override
	public void resetCustomAxisOfRotation() {
		// Start and end values are equal, so the rotation axis stays put for the whole cycle.
		customAxisStartX = customAxisEndX = 0.8f * getWidthPercentage(getTextureWidth());
		customAxisStartY = customAxisEndY = 0.5f * getHeightPercentage(getTextureHeight());
		customAxisEndZ = 1;
	}

	@Override
	public void updatePosition() {
		x = xMax - getWidthPercentage(getTextureWidth());
		y = StringMathUtils.scaleMultiplyAdd(mYInterpolator.getInterpolation(currentProgress), yMax,
							       0.005f, 0.7f * yMax);
	}

	@Override
	public void updateScale() {
		scale = 1f;
	}

	@Override
	public void updateAngle() {
		// If the interpolator stays within 0 to 1, the angle stays between 0 and startAngle (5).
		angle = startAngle * mAngleInterpolator.getInterpolation(currentProgress);
	}

}
