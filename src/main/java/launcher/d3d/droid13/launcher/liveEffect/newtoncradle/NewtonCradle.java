/*
 * Animates a Newton's cradle over a surface, with one ball per decoded picture hung from the top
 * edge. setLiveEffectItem loads the pictures and scale, and onSurfaceChanged gives the size; both
 * lead to initBalls, which makes no balls until a size is known. Each draw call advances a
 * 4-second swing cycle, moves the balls, steps the fade that onPageChange starts, then paints
 * strings and rotated pictures. handleClick matches a tap against the ball bounds set during draw
 * and opens that picture. release sets the lists, paint and matrix to null, and draw and
 * handleClick dereference them.
 */
package launcher.d3d.droid13.launcher.liveEffect.newtoncradle;

import app.theme.support.StringMathUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.FileProvider;

import shortcut.LayoutRegistry;


import app.gesture.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import launcher.d3d.droid13.launcher.liveEffect.LiveEffectItem;
import launcher.d3d.droid13.launcher.liveEffect.PolylineInterpolator;

public final class NewtonCradle extends BitmapUtils {

	private Context mContext;
	
	private int mWidth;
	
	private int mHeight;
	
	private ArrayList<Ball> mBalls;
	
	private ArrayList<Bitmap> mBitmaps;
	
	private Paint mPaint;
	
	private Matrix mMatrix;
	
	private final Random mRandom;
	
	/**
	 * String length in pixels; initBalls replaces the 600 with one fifth of the surface height
	 * before any ball exists.
	 */
	private int mLineHeight = 600;
	
	/**
	 * Ball diameter in pixels, used both to size each picture and as the collision distance.
	 */
	private int mBallWidth;
	
	/**
	 * Set to the number of decoded pictures, so it can become 0, which makes initBalls clear the
	 * balls.
	 */
	private int mCount = 5;
	
	/**
	 * 0 means a new cycle starts on the next draw.
	 */
	private long mStartTime = 0;
	
	private PolylineInterpolator mInterpolator;
	
	private PolylineInterpolator mInterpolator2;
	
	/**
	 * Indexed like mBitmaps but sized to the configured path count, so slots past the decoded
	 * pictures stay null.
	 */
	private String[] imgPaths;

	private float mScale = 1.0f;
	
	private NewtonCradleItem mNewtonCradleItem;
	
	/**
	 * Opacity from 0 to 1; it starts fully visible and changes only inside draw while a fade flag
	 * is set.
	 */
	private float mFadeAlpha = 1f;
	
	private boolean mFadeIn;
	
	private boolean mFadeOut;
	
	/**
	 * Backdated start of the current fade, so elapsed time / 500 ms equals the alpha already
	 * reached.
	 */
	private long mFadeStartTime;
	
	public NewtonCradle(Context context) {
		mContext = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBalls = new ArrayList<Ball>();
		mBitmaps = new ArrayList<Bitmap>();
		mMatrix = new Matrix();
		mRandom = new Random();
		mInterpolator = new PolylineInterpolator(0, 1, 0, -1, 0);
		mInterpolator.setInterpolator(new DecelerateInterpolator(), 0);
		mInterpolator.setInterpolator(new AccelerateInterpolator(), 1);
		mInterpolator.setInterpolator(new DecelerateInterpolator(), 2);
		mInterpolator.setInterpolator(new AccelerateInterpolator(), 3);
		mInterpolator2 = new PolylineInterpolator(-1, 1, -1);
		mInterpolator2.setInterpolator(new AccelerateDecelerateInterpolator());
	}
	
	public void setLiveEffectItem(LiveEffectItem item) {
		this.mNewtonCradleItem = (NewtonCradleItem) item;
		final String[] picturePath = mNewtonCradleItem.getPicturePaths(mContext);
		// A null or empty path list keeps the previously loaded pictures and count.
		if (picturePath != null && picturePath.length >= 1) {
			mBitmaps.clear();
			imgPaths = new String[picturePath.length];
			for (int i = 0; i < picturePath.length; i++) {
				File file = new File(picturePath[i]);
				if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(picturePath[i]);
					if (bitmap != null) {
						// Writing at mBitmaps.size() before the add keeps each path at its
						// bitmap's index even when earlier files fail to decode.
						imgPaths[mBitmaps.size()] = picturePath[i];
						mBitmaps.add(bitmap);
					}
				}
			}
			mCount = mBitmaps.size();
			initBalls();
		}
		float scale = mNewtonCradleItem.getScale(mContext);
		// Only a changed scale triggers a second layout; the call after loading used the old
		// scale.
		if (this.mScale != scale) {
			this.mScale = scale;
			initBalls();
		}
	}
	
	@Override
	public void onSurfaceCreated() {
	}
	
	@Override
	public void onSurfaceChanged(int width, int height) {
		if (mWidth != width || mHeight != height) {
			mWidth = width;
			mHeight = height;
			initBalls();
		}
	}
	
	@Override
	public void onPageChange(int page, int count) {
		int screen = getPrefPictureEffectDisplayScreen(mContext, mNewtonCradleItem.getName());
		boolean show = false;
		// -2 shows the effect on every page, -1 only when page equals count, and any other value
		// only on that page.
		if (screen == -2) {
			show = true;
		} else if (screen == -1) {
			show = page == count;
		} else {
			show = screen == page;
		}
		if (show) {
			fadeIn();
		} else {
			fadeOut();
		}
	}

	/**
	 * Does nothing until the surface has a size, and removes the balls when there is no picture. Balls are
	 * rebuilt only when the count or the ball width changes.
	 */
	private void initBalls() {
		if (mWidth <= 0 || mHeight <= 0) {
			return;
		}
		if (mCount == 0) {
			mBalls.clear();
			return;
		}
		mLineHeight = mHeight / 5;
		// Example: height 1000 gives a 200 px string and, at scale 1.0, (int)(200 * 0.41666666) =
		// 83 px balls; at scale 0.8 it is 66.
		int bWidth = (int) (mLineHeight * 0.41666666f * mScale);
		if (mCount != mBalls.size() || mBallWidth != bWidth) {
			mBallWidth = bWidth;
			mBalls.clear();
			//计算左边界
			int left = 0;
			// Pivots are one ball width apart and centred: 5 balls of 83 px on a 1080 px surface
			// span 332 px, so left = 374 and the middle pivot lands on 540.
			if (mCount > 1) {
				int width = (mCount - 1) * mBallWidth;
				left = (mWidth - width) / 2;
			} else {
				left = mWidth / 2;
			}
			for (int i = 0; i < mCount; i++) {
				Ball ball = new Ball();
				ball.startX = ball.centerX = left + (mBallWidth * i);
				ball.startY = 0;
				// Balls start hanging straight down, one string length below their pivot on the
				// top edge.
				ball.centerY = ball.startY + mLineHeight;
				mBalls.add(ball);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (mStartTime == 0) {
			mStartTime = System.currentTimeMillis();
		}
		long current = System.currentTimeMillis() - mStartTime;
		//每4秒为一个摆动周期
		if (current > 4000) {
			mStartTime = 0;
			current = 0;
		}
		final float progress = current / 4000f;
		// A lone ball uses mInterpolator2 and several balls use mInterpolator; the output is
		// scaled by 15 into degrees.
		float angle = (mCount == 1 ? mInterpolator2 : mInterpolator).getInterpolation(progress) * 15;
		updateSwingAngle(angle);//更新摆动角度
		// Fades run before the picture checks so they still finish when nothing is drawn; each
		// ramps over 500 ms and clears its flag once clamped.
		if (mFadeOut) {
			float fadeDura = System.currentTimeMillis() - mFadeStartTime;
			mFadeAlpha = 1f - fadeDura / 500f;//渐渐消失
			if (mFadeAlpha < 0) {
				mFadeAlpha = 0f;
				mFadeOut = false;
			}
		}
		if (mFadeIn) {
			float fadeDura = System.currentTimeMillis() - mFadeStartTime;
			mFadeAlpha = fadeDura / 500f;
			if (mFadeAlpha > 1f) {
				mFadeAlpha = 1f;
				mFadeIn = false;
			}
		}
		if (mBitmaps.size() == 0) {
			return;
		}
		// Alpha 0 skips drawing altogether, strings included.
		int alpha = (int) (mFadeAlpha * 255);
		if (alpha == 0) {
			return;
		}
		// setColor also sets alpha to 255, so setAlpha must come after it.
		mPaint.setColor(0xff888888);
		mPaint.setAlpha(alpha);
		for (int i = 0; i < mBalls.size(); i++) {
			Ball ball = mBalls.get(i);
			canvas.drawLine(ball.startX, ball.startY, ball.centerX, ball.centerY, mPaint);
			// Strings are drawn for every ball, pictures only when each ball has its own bitmap.
			if (mBitmaps.size() == mBalls.size()) {
				int bWidth = mBitmaps.get(i).getWidth();//从bitmap得到宽度和高度
				int bHeight = mBitmaps.get(i).getHeight();
				// Scaling by width makes each picture one ball wide while keeping its aspect
				// ratio.
				float scale = mBallWidth / ((float) bWidth);
				//以缩放后图片的中心为旋转中心
				float px = scale * bWidth / 2f;
				float py = scale * bHeight / 2f;
				// Scale, then rotate by the swing angle about the scaled centre, then move that
				// centre onto the ball centre.
				mMatrix.setScale(scale, scale);
				mMatrix.postRotate(ball.swingAngle, px, py);
				mMatrix.postTranslate(ball.centerX - px, ball.centerY - py);
				canvas.drawBitmap(mBitmaps.get(i), mMatrix, mPaint);
			}
		}
	}

	/**
	 * Each ball's centre is its pivot plus the string rotated by its angle: at 15 degrees with a
	 * 200 px string the ball sits about 51.8 px left of and 193.2 px below its pivot.
	 */
	private void updateSwingAngle(float angle) {
		if (mCount == 1) {
			Ball ball = mBalls.get(0);
			// The flag is true while the angle is decreasing.
			ball.setRight((ball.swingAngle - angle) > 0);
			ball.swingAngle = angle;
			ball.centerX = (float) (ball.startX - mLineHeight * Math.sin(ball.swingAngle / 180 * Math.PI));
			ball.centerY = (float) (ball.startY + mLineHeight * Math.cos(ball.swingAngle / 180 * Math.PI));
			ball.bound.set(ball.centerX - mBallWidth / 2f, ball.centerY - mBallWidth / 2f,
					ball.centerX + mBallWidth / 2f, ball.centerY + mBallWidth / 2f);
			return;
		}
		for (int i = 0; i < mBalls.size(); i++) {
			Ball ball = mBalls.get(i);
			if (i < 1) {//最左边的球只向正方向摆动
				float maxAngle = Math.max(0, angle);
				ball.setRight((ball.swingAngle - maxAngle) > 0);
				ball.swingAngle = maxAngle;
				ball.centerX = (float) (ball.startX - mLineHeight * Math.sin(ball.swingAngle / 180 * Math.PI));
			} else if (i >= mBalls.size() - 1) {//最右边的球只向负方向摆动
				float minAngle = Math.min(0, angle);
				ball.setRight((ball.swingAngle - minAngle) > 0);
				ball.swingAngle = minAngle;
				ball.centerX = (float) (ball.startX - mLineHeight * Math.sin(ball.swingAngle / 180 * Math.PI));
			} else {
				ball.updateShakeAngle();//设置摆动
				ball.centerX = (float) (ball.startX - mLineHeight * Math.sin(ball.swingAngle / 180 * Math.PI));
			}
			ball.centerY = (float) (ball.startY + mLineHeight * Math.cos(ball.swingAngle / 180 * Math.PI));
			ball.bound.set(ball.centerX - mBallWidth / 2f, ball.centerY - mBallWidth / 2f,
					ball.centerX + mBallWidth / 2f, ball.centerY + mBallWidth / 2f);
		}
		// Runs after every centre is updated, so collision tests compare this frame's positions.
		for (int i = 1; i < mBalls.size() - 1; i++) {
			Ball ball = mBalls.get(i);
			float angle1 = Math.abs(mBalls.get(0).swingAngle);
			float angle2 = Math.abs(((Ball) StringMathUtils.getFromEnd(1, mBalls)).swingAngle);
			//两端的球接近静止时，重新设置中间球的晃动步长
			if (angle1 < 1f && angle2 < 1f) {
				ball.shakeStep = LayoutRegistry.nextFloatScaledPlus(mRandom, 0.03f, 0.02f);
			}
			Ball leftBall = null;
			if (i - 1 >= 0) {
				leftBall = mBalls.get(i - 1);//左边的球，前一个球
			}
			Ball rightBall = null;
			if (i + 1 < mBalls.size()) {
				rightBall = mBalls.get(i + 1);//右边的球，后一个球
			}
			// Touching a left neighbour whose flag is true forces this flag true and skips the
			// right check; otherwise, touching a right neighbour whose flag is false forces it
			// false.
			if (leftBall != null && rightBall != null) {
				if (isCollision(ball, leftBall)) {
					if (leftBall.isRight()) {
						ball.setRight(true);
						continue;
					}
				}
				if (isCollision(ball, rightBall)) {
					if (!rightBall.isRight()) {
						ball.setRight(false);
					}
				}
			}
		}
	}
	
	/**
	 * Resting neighbours sit exactly one width apart, so they already count as touching.
	 */
	private boolean isCollision(Ball ball1, Ball ball2) {
		double distance = Math.hypot(ball1.centerX - ball2.centerX, ball1.centerY - ball2.centerY);
		return distance <= mBallWidth;
	}

	@Override
	public void handleClick(float x, float y, int[] position) {
		// Subtracting position brings the tap into the same coordinates as the ball bounds.
		x -= position[0];
		y -= position[1];
		int index = -1;
		// A fully faded effect ignores taps.
		if (this.mFadeAlpha != 0f) {
			for (int i = 0; i < mBalls.size(); i++) {
				if (mBalls.get(i).bound.contains(x, y)) {
					index = i;
					break;
				}
			}
		}
		if (this.mFadeAlpha != 0f && index >= 0 && this.imgPaths != null && this.imgPaths[index] != null) {
			String path = imgPaths[index];
			Context context = mContext;
			final Intent intent = new Intent(Intent.ACTION_VIEW);
	        File file = TextUtils.isEmpty(path) ? null : new File(path);
	        Uri uri = null;
	        if (file != null && file.exists()) {
				// From API 24 a file URI cannot be handed to other apps, so a content URI is built
				// through the authority packageName + ".provider".
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//如果是24及以上的版本
					uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
				} else{
					uri = Uri.fromFile(file);
				}
	        }
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
					| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			// A missing file leaves only the image type on the intent.
			if (uri != null) {
				intent.setDataAndType(uri, "image/*");
			} else {
				intent.setType("image/*");
			}
	        // A failure to start the viewer is ignored.
	        try {
	            context.startActivity(intent);
	        } catch (Exception e) {
	        }
		} else if (this.mFadeAlpha != 0f && index >= 0 && this.imgPaths != null) {
			Context context = mContext;
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_APP_GALLERY);//图片
			app.launcher.apps.BitmapUtils.startActivitySafely(context, intent);
		}
	}

	@Override
	public void release() {
		mContext = null;
		mBitmaps.clear();
		mBitmaps = null;
		mBalls.clear();
		mBalls = null;
		mInterpolator2 = null;
		mInterpolator = null;
		mPaint = null;
		mMatrix = null;
	}

	/**
	 * Backdating by alpha * 500 ms resumes from the current opacity: at alpha 0.4 the start is 200
	 * ms back and draw computes 200/500 = 0.4.
	 */
	public void fadeIn() {
		if (mFadeAlpha == 1f) {
			return;
		}
		mFadeStartTime = System.currentTimeMillis() - (long) (mFadeAlpha * 500);
		mFadeIn = true;
		mFadeOut = false;
	}
	
	/**
	 * At alpha 0.4 the start is 300 ms back, giving 1 - 300/500 = 0.4, so the fade continues from
	 * there.
	 */
	public void fadeOut() {
		if (mFadeAlpha == 0f) {
			return;
		}
		mFadeStartTime = System.currentTimeMillis() - (long) ((1f - mFadeAlpha) * 500);
		mFadeOut = true;
		mFadeIn = false;
	}
}
