/*
 * Slides two children vertically in step: child 1, the drop view, and child 0, a WindBellView
 * placed mDropHeight below it. onMeasure caches the two children and positions them from isOpen.
 * Mostly vertical drags are intercepted and handed to onTouchEvent, which moves both views by the
 * finger's delta, clamped between currY 0 and -mDropHeight. On release, scrollKnow snaps both
 * views fully to one end; a near-still release also calls startAnim on the bell. currY is the drop
 * view's offset and the shared state behind every move.
 */
package launcher.d3d.droid13.launcher.windbellview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class WindBellScrollView extends RelativeLayout {

    /**
     * Finger y at the previous move; each move's delta is measured from it.
     */
    public float mLastKnowScrollY = 0.0f;

    /**
     * Measured height of the drop view. currY runs from -mDropHeight, with isOpen false, to 0,
     * with isOpen true.
     */
    private int mDropHeight;
    private Integer mDropSpeed;
    private WindBellView mWindBellView;
    private View mDropView;
    /**
     * Direction gates for dragging: moves in a blocked direction are zeroed until currY is back
     * within range.
     */
    private boolean ableDown = true;
    private boolean ableUp = false;
    /**
     * Offset of the drop view. The bell view always sits at currY + mDropHeight.
     */
    private float currY;
    /**
     * Finger y at ACTION_DOWN, compared with the release position to pick the snap direction.
     */
    public float y;
    /**
     * While true, moves are neither intercepted nor handled; it is set on each release according
     * to the snap chosen.
     */
    private boolean isOpen = false;

    private FrameLayout mWindBellImageViewLayout;

    public WindBellScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public WindBellScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private boolean mScrolling;

    public float touchDownX;
    public float touchDownY;


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        // The action is not masked, so multi-touch pointer actions match no case and leave
        // mScrolling false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                mScrolling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Intercepts when vertical travel beats horizontal: with a down at (100,100) and a
                // move to (110,160), 60 > 10, so the gesture is taken from the children.
                if(isOpen){
                    return false;
                }else if (Math.abs(touchDownY - event.getY()) > Math.abs(touchDownX - event.getX())) {
                    // 说明是竖直方向
                    mScrolling = true;
                } else {
                    mScrolling = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_UP:
                mScrolling = false;
                break;


        }

        // the flag only applies to the current event
        boolean scrolling = mScrolling;
        mScrolling = false;
        return scrolling;
    }


    private boolean isScroll =false;
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                y = event.getY();
                mLastKnowScrollY = y;
                int[] position=new int[2];
                mWindBellImageViewLayout.getLocationOnScreen(position);
                // The gesture is accepted only when the down lands inside the bell's FrameLayout
                // on screen, edges included. That layout is set in onMeasure, so a measure pass
                // must come first. For a layout at (40,300) sized 200x100, a touch at (100,350)
                // returns true.
                return !(event.getRawX() < position[0]) && !(event.getRawX() > position[0] + mWindBellImageViewLayout.getWidth()) && !(event.getRawY() < position[1]) && !(event.getRawY() > position[1] + mWindBellImageViewLayout.getHeight());


            case MotionEvent.ACTION_MOVE:
                if (isOpen) {
                    return false;
                }
                if (mLastKnowScrollY != event.getY()) {
                    float deltaY = event.getY() - mLastKnowScrollY;
                    mDropSpeed = 300;
                    float currentY = currY;
                    // While currY is within [-mDropHeight, 0] both directions are re-enabled;
                    // outside it, the flags set by the clamps below decide.
                    if (currentY > 0 || currentY < -mDropHeight) {
                    } else {
                        ableDown = true;
                        ableUp = true;
                    }
                    // A move in a blocked direction becomes 0, so both views are animated in
                    // place.
                    if (deltaY > 0 && ableDown) {

                    } else if (deltaY < 0 && ableUp) {

                    } else {
                        deltaY = 0;
                    }
                    // Both views are animated over 300 ms from their current offsets, the bell
                    // kept mDropHeight lower.
                    ObjectAnimator.ofFloat(mDropView, "translationY", new float[]{currentY, currentY + deltaY}).setDuration(mDropSpeed).start();
                    ObjectAnimator.ofFloat(mWindBellView, "translationY", new float[]{currentY + mDropHeight, currentY + mDropHeight + deltaY}).setDuration(mDropSpeed).start();
                    currY += deltaY;
                    // Past either bound both views are pinned with setY and the outward direction
                    // is blocked. With mDropHeight 400, currY -20 and a delta of +50, currY
                    // becomes 30, the drop view is placed at 0 and the bell at 400, and further
                    // downward moves are zeroed.
                    if (currY > 0) {
                        ableDown = false;
                        ableUp = true;
                        mDropView.setY(0);
                        mWindBellView.setY(mDropHeight);
                    }
                    if (currY < -mDropHeight) {
                        ableUp = false;
                        ableDown = true;
                        mDropView.setY(-mDropHeight);
                        mWindBellView.setY(0);

                    }
                }
                mLastKnowScrollY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!isScroll){
                    // The snap depends on travel since the down. Upward travel over 200 px closes
                    // the views (currY -mDropHeight) and a shorter one opens them. Downward travel
                    // over 200 px opens them and a shorter one closes them. With a down at 500 and
                    // a release at 250, the 250 px span closes them. A release at exactly y snaps
                    // nothing.
                    if(y>event.getY()){
                        float span=y-event.getY();
                        if(span>200){
                            isScroll=true;
                            scrollKnow(ANIMATION_HEAR_IS_DOWN);
                            isScroll=false;
                            isOpen=false;

                        }else{
                            isScroll=true;
                            scrollKnow(ANIMATION_HEAR_LEAVE);
                            isScroll=false;
                            isOpen =true;
                        }
                    }else if(event.getY()>y){
                        float span=event.getY()-y;
                        if(span>200){
                            isScroll=true;
                            scrollKnow(ANIMATION_HEAR_LEAVE);
                            isScroll=false;
                            isOpen =true;
                        }else{
                            isScroll=true;
                            scrollKnow(ANIMATION_HEAR_IS_DOWN);
                            isScroll=false;
                            isOpen=false;
                        }
                    }

                }
                // A release within 30 px of the down point also counts as a tap: the bell's
                // startAnim runs and y and mLastKnowScrollY reset to 0.
                if(Math.abs(event.getY()-y)<30){
                    mWindBellView.startAnim();
                    mLastKnowScrollY = 0;
                    y=0;
                }
                return true;

        }
        return false;
    }

    /**
     * Snap targets accepted by scrollKnow: 1 closes the views and 2 opens them; any other value
     * does nothing.
     */
    private static final int ANIMATION_HEAR_IS_DOWN=1;
    private static final int ANIMATION_HEAR_LEAVE=2;

    /**
     * Starts 300 ms animations from currY to the target and sets currY to the target at once,
     * before the animations finish.
     */
    public final void scrollKnow(int type){
         mDropSpeed=300;
        if(type==ANIMATION_HEAR_IS_DOWN) {
            // Closing: the drop view moves to -mDropHeight and the bell to 0.
            ObjectAnimator.ofFloat(mDropView, "translationY", new float[]{currY, -mDropHeight}).setDuration(mDropSpeed).start();
            ObjectAnimator.ofFloat(mWindBellView, "translationY", new float[]{currY + mDropHeight, 0}).setDuration(mDropSpeed).start();
            currY = -mDropHeight;
        }
        if(type==ANIMATION_HEAR_LEAVE){
            // Opening: the drop view moves to 0 and the bell to mDropHeight.
            ObjectAnimator.ofFloat(mDropView, "translationY", new float[]{currY, 0}).setDuration(mDropSpeed).start();
            ObjectAnimator.ofFloat(mWindBellView, "translationY", new float[]{currY + mDropHeight, mDropHeight}).setDuration(mDropSpeed).start();
            currY = 0;
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // Child 1 is taken as the drop view and child 0 must be a WindBellView whose child 1
            // is a FrameLayout, or the casts throw ClassCastException.
            mDropView = getChildAt(1);
            // init drop height from height of drop view
            mDropHeight = mDropView.getMeasuredHeight();
            // Every measure pass resets currY from isOpen, so a partial drag offset is replaced by
            // the fully open or fully closed position.
            currY = isOpen ? 0 : -mDropHeight;
            mDropView.setY(currY);

            mWindBellView = (WindBellView) getChildAt(0);
            mWindBellImageViewLayout=((FrameLayout)mWindBellView.getChildAt(1));
            // The bell is placed mDropHeight below the drop view: when closed, the drop view sits
            // at -mDropHeight and the bell at 0.
            mWindBellView.setY(currY + mDropHeight);
        }
    }
}
