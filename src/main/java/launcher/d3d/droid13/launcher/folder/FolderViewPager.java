/*
 * Makes a ViewPager that can be locked through setCanDrag and that intercepts a drag only when it
 * is mostly horizontal and longer than the paging touch slop. While locked, it neither intercepts
 * nor handles touches, so they go to its children and parents.
 */
package launcher.d3d.droid13.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

public class FolderViewPager extends ViewPager {
	/**
	 * Cleared by setCanDrag(false) to stop all paging by touch.
	 */
	private boolean mCanDrag = true;

 	 private float mInitialMotionX;
 	 private float mInitialMotionY;
 	 private float mLastMotionX;
 	 private float mLastMotionY;

 	 private final int mTouchSlop;

 	 public FolderViewPager(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(
				 ViewConfiguration.get(context));
	 }

 	 public final void setCanDrag(boolean canDrag) {
		 mCanDrag = canDrag;
	 }

 	 @Override
 	 public boolean onTouchEvent(MotionEvent event) {
 		 // The && skips the ViewPager handling entirely while locked.
 		 return mCanDrag && super.onTouchEvent(event);
 	 }

 	 @Override
 	 public final boolean onInterceptTouchEvent(MotionEvent event) {
 		 if (!mCanDrag){
 			return false;
		 }
 		boolean intercepted = super.onInterceptTouchEvent(event);
 		switch (event.getAction()) {
 			case MotionEvent.ACTION_DOWN:
 				mInitialMotionX = event.getX();
 				mInitialMotionY = event.getY();
 				mLastMotionX = mInitialMotionX;
 				mLastMotionY = mInitialMotionY;
 				break;

 			case MotionEvent.ACTION_MOVE:
 				// Both differences use the position saved at the previous event. Example: with a
 				// slop of 16, a move of 40 px across and 15 px down passes (40 > 16 and 20 > 15);
 				// 40 across and 25 down does not.
 				float xDiff = mInitialMotionX - mLastMotionX;
 				float absXDiff = Math.abs(xDiff);
 				float absYDiffSinceDown = Math.abs(mInitialMotionY - mLastMotionY);

				// Intercept a mostly horizontal drag that has passed the touch slop.
				if (absXDiff > mTouchSlop && absXDiff * 0.5f > absYDiffSinceDown) {
                              	
 					intercepted = true;
 					requestDisallowInterceptTouchEvent(true);
 					float adjustedX = xDiff > 0 ? mInitialMotionX + mTouchSlop : mInitialMotionX - mTouchSlop;

 					mLastMotionX = adjustedX;
 					mLastMotionY = mInitialMotionY;
				}
			}
			// Recorded after the switch, so each move is measured against the one before.
			mLastMotionX = event.getX();
			mLastMotionY = event.getY();

        return intercepted;
    }
}
