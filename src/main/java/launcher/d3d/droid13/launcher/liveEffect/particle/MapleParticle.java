/*
 * Drives a falling maple leaf. Each reset flips a coin: true sweeps from x = −xMax to xMax while
 * falling from a random height in the top half to one in the bottom half. False drops from yMax to
 * −yMax, starting in the left half and ending in the right half. Depth stays at one random value
 * up to 0.8·zMax. The leaf spins up to four turns around a random axis, and alpha follows a
 * TrapezoidInterpolator.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.view.animation.LinearInterpolator;

import launcher.d3d.droid13.launcher.liveEffect.TrapezoidInterpolator;

/**
 * 枫叶掉落
 */

public final class MapleParticle extends Particle {

	private boolean flag = false;

	public MapleParticle(int[] texture, int[] width, int[] height) {
		super(texture, width, height);
	}

	@Override
	public boolean needReset() {
		return currentActiveTime >= activeTime;
	}

	@Override
	public void initMaxMinActiveTime() {
		minActiveTime = 8000;
		maxActiveTime = 16000;
	}

	@Override
	public void initInterpolator() {
		mXInterpolator = new LinearInterpolator();
		mYInterpolator = new LinearInterpolator();
		mZInterpolator = mXInterpolator;
		mScaleInterpolator = new LinearInterpolator();
		mAngleInterpolator = new LinearInterpolator();
		mAlphaInterpolator = new TrapezoidInterpolator(0.125f);
	}

	@Override
	public void resetAxis() {
		axisX = mRandom.nextFloat();
		axisY = mRandom.nextFloat();
		axisZ = mRandom.nextFloat();
	}

	@Override
	public void resetStartEndX() {
		// resetStartEndY reads flag, so it takes the value chosen here.
		flag = mRandom.nextBoolean();
		startX = flag ? -xMax : -mRandom.nextFloat() * xMax;
		// The double negative makes endX a random value between 0 and xMax.
		endX = flag ? xMax : -mRandom.nextFloat() * -xMax;
	}

	@Override
	public void resetStartEndY() {
		startY = flag ? mRandom.nextFloat() * yMax : yMax;
		endY = flag ? mRandom.nextFloat() * -yMax : -yMax;
	}

	@Override
	public void resetStartEndZ() {
		startZ = endZ = Particle.getRandomValue(0, 0.8f * zMax);
	}

	@Override
	public void resetStartEndAngle() {
		startAngle = 0;
		// Up to 1440 degrees, i.e. at most four full turns over one life.
		endAngle = 4 * mRandom.nextFloat() * 360;
	}

	@Override
	public void resetStartEndScale() {
	}

	@Override
	public void updateAlpha() {
		alpha = mAlphaInterpolator.getInterpolation(currentProgress);
	}

	@Override
	public void updateAngle() {
		super.updateAngle();
	}

	@Override
	public void updateScale() {
		scale = 1f;
	}

}
