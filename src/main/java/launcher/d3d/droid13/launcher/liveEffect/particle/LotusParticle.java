/*
 * Drifts lotus sprites around without ever resetting, steering each step so its rectangle stays
 * inside a shared range and clear of collisions. The constructor takes a rectangle from the shared
 * CollisionHelper, init gives the helper a range of twice xMax and yMax, and resetStartEndPosition
 * places the sprite by type and syncs its rectangle. updatePosition then tries up to 20 random
 * directions per frame, speeding up 10% after each rejected try, and restores the base speed
 * afterwards.
 */
package launcher.d3d.droid13.launcher.liveEffect.particle;

import android.graphics.RectF;

import shortcut.LayoutRegistry;


public final class LotusParticle extends Particle {

	private final CollisionHelper mCollisionHelper;
	private final RectF mRectF;
	private final RectF mRange;

	public LotusParticle(int[] texture, int[] width, int[] height, int layer, int[] zIndex,
					 CollisionHelper mCollisionHelper) {
		super(texture, width, height, layer, zIndex, true);
		this.mCollisionHelper = mCollisionHelper;
		this.mRectF = mCollisionHelper.newItem();
		this.mRange = new RectF();
	}

	@Override
	public void init() {
		super.init();
		// Top is +2·yMax and bottom −2·yMax because y grows upward here, e.g. with xMax 1 the
		// range spans −2 to 2 across.
		mRange.set(-2 * xMax, 2 * yMax, 2 * xMax, -2 * yMax);
		mCollisionHelper.setRange(mRange);
	}

	@Override
	public boolean needReset() {
		return false;
	}

	@Override
	public boolean isFixedWidth() {
		return true;
	}

	@Override
	public void resetFixedWidth() {
		// Types outside 0 to 3 leave fixedWidth unchanged; e.g. with a minimum side of 900, types
		// 0, 1/2 and 3 give 225, 300 and 600.
		switch (type) {
			case 0:
				fixedWidth = (int)(0.25F * Math.min(width, height));
				break;
			case 1:
			case 2:
				fixedWidth = (int)(Math.min(width, height) / 3f);
				break;
			case 3:
				fixedWidth = (int)(2.0F * Math.min(width, height) / 3f);
		}
	}

	@Override
	public void resetSpeedX() {
		speedX = xMax / 400f;
	}

	@Override
	public void resetSpeedY() {
		speedY = yMax / 400f;
	}

	@Override
	public void resetSpeedAngle() {
		// The magnitude comes from LayoutRegistry, and the sign flips on half the draws so sprites
		// spin either way.
		speedAngle = LayoutRegistry.nextFloatScaledPlus(Particle.mRandom, 0.125f, 0.125f);
		if (!mRandom.nextBoolean()) { speedAngle = -speedAngle; }
	}

	@Override
	public void initMaxMinActiveTime() {
		minActiveTime = 5000;
		maxActiveTime = 13000;
	}

	@Override
	public void resetStartEndPosition() {
		// The texture's share times xMax or yMax is its half extent, so types 1 and 2 centre on
		// the left or right edge with the top edge at yMax, and type 3 puts the bottom-right
		// corner at (xMax, −yMax).
		switch (type) {
			case 0:
				x = 0;
				y = 0;
				break;
			case 1:
				x = -this.xMax;
				y = this.yMax - (1.0f * getTextureHeight() / height * this.yMax);
				break;
			case 2:
				x = this.xMax;
				y = this.yMax - (1.0f * getTextureHeight() / height * this.yMax);
				break;
			case 3:
				x = xMax - (1.0f * getTextureWidth() / width * this.xMax);
				y = -this.yMax + (1.0f * getTextureHeight() / height * this.yMax);
				break;
		}
		// The rectangle must match the start position before the first collision check in
		// updatePosition.
		setRectF(mRectF, x, y);
	}

	@Override
	public void updateAlpha() {
		alpha = 1;
	}

	private void setRectF(RectF rectF, float x, float y) {
		// The inset is 1/15 of the half width on every side, e.g. texture 200 of width 1000 with
		// xMax 1 gives half width 0.2 and inset about 0.013.
		float strokeWidth = 1.0f * getTextureWidth() / width * xMax / 15f;
		rectF.set(x - 1.0f * getTextureWidth() / width * this.xMax + strokeWidth,
			 y + 1.0f * getTextureHeight() / height * this.yMax - strokeWidth,
			 x + 1.0f * getTextureWidth() / width * this.xMax - strokeWidth,
			 y - 1.0f * getTextureHeight() / height * this.yMax + strokeWidth);
	}

	@Override
	public void updatePosition() {
		// Angle 0 moves straight toward smaller y, since cos is subtracted.
		float orientationX = (float)(x + speedX * Math.sin(Math.toRadians(directionAngle)));
		float orientionY = (float)(y - speedY * Math.cos(Math.toRadians(directionAngle)));
		setRectF(mRectF, orientationX, orientionY);
		// Locals keep the base speeds so each boost lasts only for this frame.
		float speedX = this.speedX;
		float speedY = this.speedY;
		int count = 20;
		while (count > 0) {
			boolean isOutSide = mCollisionHelper.isOutSide(mRectF);
			if (isOutSide) {
				this.speedX += 0.1f * this.speedX;
				this.speedY += 0.1f * this.speedY;
			}
			// Collision is tested only inside the range, so each failed try boosts speed exactly
			// once.
			boolean isCollision = !isOutSide && mCollisionHelper.isCollisionCircle(mRectF);
			if (isCollision) {
				this.speedX += 0.1f * this.speedX;
				this.speedY += 0.1f * this.speedY;
			}
			if (!isOutSide && !isCollision) {
				count = -1;
			} else {
				// 换一个随机方向，并用加快后的速度重试
				directionAngle = mRandom.nextFloat() * 360;
				orientationX = (float)(x + this.speedX * Math.sin(Math.toRadians(directionAngle)));
				orientionY = (float)(y - this.speedY * Math.cos(Math.toRadians(directionAngle)));
				setRectF(mRectF, orientationX, orientionY);
			}
			// A success sets count to −1, so this ends the loop. If all 20 tries fail, the last
			// position tried is still used.
			count--;
		}
		this.speedX = speedX;
		this.speedY = speedY;
		x = orientationX;
		y = orientionY;
	}

	@Override
	public void updateAngle() {
		angle += speedAngle;
		// Only the upward wrap is handled; a negative speedAngle lets the angle fall below 0.
		if (angle > 360) {
			angle = 0;
		}
	}

	@Override
	public void updateScale() {
		scale = 1;
	}

}
