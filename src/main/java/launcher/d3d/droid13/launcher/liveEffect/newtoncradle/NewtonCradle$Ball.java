/*
 * Holds one ball's pivot, centre, tap bound, swing angle and direction flag for the cradle
 * drawing.
 */
package launcher.d3d.droid13.launcher.liveEffect.newtoncradle;

import android.graphics.RectF;

final class Ball {
		//记录某个小球的信息、位置
		public final RectF bound = new RectF();
		
		public float startX;
		
		public float startY;
		
		public float centerX;
		
		public float centerY;
		
		public float swingAngle;
		
		public float shakeStep = 0.1f;
		
		private boolean right;
		
		public boolean isRight() {
			return this.right;
		}
		
		public void setRight(boolean right) {
			this.right = right;
		}

		/**
		 * Bounces the angle between about -2 and 2 degrees; the limit is checked before stepping,
		 * so it can overshoot by one shakeStep, e.g. 1.95 rises to 2.05.
		 */
		public void updateShakeAngle() {
			if (swingAngle > 2f) {
				right = false;
			} else if (swingAngle < -2f) {
				right = true;
			}
			if (right) {
				swingAngle += shakeStep;
			} else {
				swingAngle -= shakeStep;
			}
		}
	}
