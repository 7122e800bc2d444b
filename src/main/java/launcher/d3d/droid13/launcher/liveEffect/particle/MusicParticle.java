/*
 * Moves music notes left to right across 1.1 times the half-width on each side. y, angle and scale
 * each follow their own sine wave over currentProgress, with frequencies drawn at every reset. The
 * amplitudes are the absolute values of the base fields distanceY, distanceAngle and
 * distanceScale. Projection rotation is off and alpha stays 1.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import shortcut.LayoutRegistry;

/**
 * 音符特效
 */

public final class MusicParticle extends Particle {

	// y = startY + |distanceY| * sin(wY * currentProgress)
	private float wY;

	// angle = |distanceAngle| * sin(wAngle * currentProgress)
	private float wAngle;

	// scale = startScale + |distanceScale| * sin(wScale * currentProgress)
	private float wScale;

	public MusicParticle(int[] texture, int[] width, int[] height) {
		super(texture, width, height);
	}

	@Override
	public boolean needReset() {
		return currentActiveTime > activeTime;
	}

	@Override
	public boolean isSupportProjectionRotation() {
		return false;
	}

	@Override
	public void initMaxMinActiveTime() {
		minActiveTime = 10000;
		maxActiveTime = 30000;
	}

	@Override
	public void resetStartEndX() {
		startX = -1.1f * xMax;
		endX = 1.1f * xMax;
	}

	@Override
	public void resetStartEndY() {
		// endY adds at most 0.2·yMax above the random start height.
		startY = yMax * LayoutRegistry.nextFloatScaledMinus(Particle.mRandom, 2, 1);
		endY = startY + mRandom.nextFloat() * 0.2f * yMax;
		// wY is 2π times a random factor k, giving k full sine cycles as currentProgress runs from
		// 0 to 1, e.g. k = 2 gives 4π.
		wY = (float)(2 * Math.PI * LayoutRegistry.nextFloatScaledPlus(Particle.mRandom, 2, 0.25f));
	}

	@Override
	public void resetAxis() {
		axisX = 0.5f;
		axisY = 0;
		axisZ = 1;
	}

	@Override
	public void resetStartEndZ() {
		startZ = endZ = Particle.getRandomValue(0, zMax * 0.8f);
	}

	@Override
	public void resetStartEndAngle() {
		startAngle = 30 * mRandom.nextFloat();
		// startAngle falls in 0 to 30 and endAngle in −30 to 0.
		endAngle = -30 * mRandom.nextFloat();
		wAngle = (float)(2 * Math.PI * LayoutRegistry.nextFloatScaledPlus(Particle.mRandom, 3, 1));
	}

	@Override
	public void resetStartEndScale() {
		startScale = 0.9f;
		endScale = 1.1f;
		wScale = (float)(2 * Math.PI * LayoutRegistry.nextFloatScaledPlus(Particle.mRandom, 2, 0.5f));
	}

	@Override
	public void updateAlpha() {
		alpha = 1;
	}

	@Override
	public void updatePosition() {
		float lerpX = mXInterpolator.getInterpolation(currentProgress);
		// With the x bounds set here, startX is below endX, so the first branch runs.
		if (startX < endX) {
			x = (startX + distanceX * lerpX);
		} else {
			x = (startX - distanceX * lerpX);
		}
		y = startY + (float)(Math.abs(distanceY) * Math.sin(wY * currentProgress));
		// z is only updated when a z interpolator exists; otherwise it keeps its value.
		if (mZInterpolator != null) {
			float lerpZ = mZInterpolator.getInterpolation(currentProgress);
			z = Particle.lerp(startZ, endZ, lerpZ);
		}
	}

	@Override
	public void updateAngle() {
		angle = (float)(Math.abs(distanceAngle) * Math.sin(wAngle * currentProgress));
	}

	@Override
	public void updateScale() {
		// The sine adds to and subtracts from startScale 0.9 by the same amplitude, so the note
		// swells and shrinks around it.
		scale = startScale + (float)(Math.abs(distanceScale) * Math.sin(wScale * currentProgress));
	}

}
