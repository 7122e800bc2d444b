/*
 * Classifies one touch gesture as a vertical fling and reports it to the Workspace. Every event of
 * the gesture must be passed to ForwardTouchEvent. The velocity tracker is created on the first
 * event and collects movement until ACTION_UP. On ACTION_UP it computes velocity in pixels per
 * second, capped at the system maximum, sends an up, down or 0 code to the listener, and releases
 * the tracker so the next gesture starts fresh.
 */
package launcher.d3d.droid13.launcher.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import launcher.d3d.droid13.launcher.Workspace;

public final class FlingGesture
{
  private FlingGesture$FlingListener mListener = null;
  private final int mMaximumVelocity = ViewConfiguration.getMaximumFlingVelocity();
  private VelocityTracker mVelocityTracker = null;
  
  public final void ForwardTouchEvent(MotionEvent paramMotionEvent)
  {
    if (this.mVelocityTracker == null) {
      this.mVelocityTracker = VelocityTracker.obtain();
    }
    this.mVelocityTracker.addMovement(paramMotionEvent);
    if (paramMotionEvent.getAction() == 1)
    {
      // Units of 1000 give pixels per second, which is the scale of the ±200 thresholds below.
      this.mVelocityTracker.computeCurrentVelocity(1000, this.mMaximumVelocity);
      int i = (int)this.mVelocityTracker.getXVelocity();
      int j = (int)this.mVelocityTracker.getYVelocity();
      Object localObject = this.mListener;
      if (localObject != null)
      {
        // Compares magnitudes, then the vertical sign: x=50, y=800 gives 4; y=-800 gives 3; x=900,
        // y=300 gives 0. The listener must be a Workspace.
        if ((Math.abs(j) > Math.abs(i)) && (j > 200)) {
          j = 4;
        } else if ((Math.abs(j) > Math.abs(i)) && (j < -200)) {
          j = 3;
        } else {
          j = 0;
        }
        ((Workspace)localObject).OnFling(j);
      }
      // The tracker is recycled and nulled even when no listener is set, so the next gesture
      // obtains a new one.
      localObject = this.mVelocityTracker;
      if (localObject != null)
      {
        ((VelocityTracker)localObject).recycle();
        this.mVelocityTracker = null;
      }
    }
  }
  
  public final void setListener(FlingGesture$FlingListener paramFlingListener)
  {
    this.mListener = paramFlingListener;
  }
}
