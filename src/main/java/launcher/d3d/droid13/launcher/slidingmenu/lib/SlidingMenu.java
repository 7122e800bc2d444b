/*
 * Keeps the content view on top of a menu view that sits at child index 0, so the menu is drawn
 * beneath and shows only where the content has slid away. Opening moves the content right by the
 * menu's width, either animated or at once. mMenuShowing is the one state flag: showMenu and
 * showContent set it and call their listener only when it changes. Touch handling drives both
 * methods: onInterceptTouchEvent decides which gestures to take from the children, and
 * onTouchEvent follows the drag and settles the menu open or closed on release.
 */
package launcher.d3d.droid13.launcher.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content of an activity above a menu that lies behind it on the left. The menu shows when
 * the content slides to the right: by showMenu() or by a swipe from the left edge.
 */
public class SlidingMenu extends FrameLayout {
    /**
     * Length of an animated slide in milliseconds.
     */
    private static final int ANIMATION_DURATION = 250;
    private View mContent;
    private View mMenu;
    private boolean mSlidingEnabled = true;
    private boolean mMenuShowing;
    private float mDownX;
    private float mDownY;
    /**
     * True from a captured edge swipe until its up or cancel; onTouchEvent moves the content only
     * while it is set.
     */
    private boolean mDragging;
    private final int mTouchSlop;
    /**
     * The strip at the left edge where an opening swipe must start, 20 dp in pixels; at density 2
     * it is 40 px.
     */
    private final int mEdgeSize;
    private OnOpenedListener mOpenedListener;
    private OnClosedListener mClosedListener;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    public SlidingMenu(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    public void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return mContent;
    }

    public void setMenu(View menu) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        // Index 0 puts the menu under the content. Its width is 85% of the screen, fixed at the
        // time of this call.
        addView(menu, 0, new LayoutParams(getBehindWidth(), LayoutParams.MATCH_PARENT));
        // Matches the new menu's visibility to the current open or closed state.
        menu.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
    }

    public View getMenu() {
        return mMenu;
    }

    /**
     * Used both as the menu's layout width and for the release threshold in onTouchEvent; a 1080
     * px wide screen gives 918 px.
     */
    private int getBehindWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mClosedListener = listener;
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
        // Turning sliding off while the menu is open snaps the content back without animation.
        if (!enabled && mMenuShowing) {
            showContent(false);
        }
    }

    public boolean isSlidingEnabled() {
        return mSlidingEnabled;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        showMenu(true);
    }

    public void showMenu(boolean animate) {
        // Does nothing, and calls no listener, when sliding is off or either view is missing.
        if (!mSlidingEnabled || mMenu == null || mContent == null) {
            return;
        }
        boolean wasShowing = mMenuShowing;
        mMenuShowing = true;
        mMenu.setVisibility(VISIBLE);
        // The content's left edge stops at the menu's right edge.
        slideContentTo(mMenu.getLayoutParams().width, animate);
        // Calling this again while already open re-slides the content but does not repeat the
        // callback.
        if (!wasShowing && mOpenedListener != null) {
            mOpenedListener.onOpened();
        }
    }

    public void showContent() {
        showContent(true);
    }

    public void showContent(boolean animate) {
        boolean wasShowing = mMenuShowing;
        mMenuShowing = false;
        if (mContent != null) {
            slideContentTo(0, animate);
        }
        // After an animated close, the end action in slideContentTo hides the menu once the slide
        // finishes; without animation the menu is hidden here at once.
        if (mMenu != null && !animate) {
            mMenu.setVisibility(INVISIBLE);
        }
        if (wasShowing && mClosedListener != null) {
            mClosedListener.onClosed();
        }
    }

    public void toggle(boolean animate) {
        if (mMenuShowing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    private void slideContentTo(final float x, boolean animate) {
        // A new target replaces any slide still running, and the canceled slide does not run its
        // end action, so only the newest slide decides whether the menu is hidden.
        mContent.animate().cancel();
        if (animate) {
            mContent.animate().translationX(x).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // The state is read when the slide ends, not when it starts, so a menu
                    // reopened during a closing slide stays visible.
                    if (!mMenuShowing && mMenu != null) {
                        mMenu.setVisibility(INVISIBLE);
                    }
                }
            }).start();
        } else {
            mContent.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With sliding off or no menu, every event goes to the children.
        if (!mSlidingEnabled || mMenu == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for the move test below and for the drag offset in
                // onTouchEvent.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A tap on the content beside an open menu closes the menu.
                return mMenuShowing && mContent != null && ev.getX() >= mContent.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // An edge swipe is taken only while closed, starting inside the edge strip, moving
                // right beyond the slop and more sideways than up or down. With a 40 px strip and
                // a 16 px slop, a down at x 30 and a move to x 50 with y changed by 5 gives dx 20,
                // which is more than 16 and more than 5, so the gesture is taken.
                if (!mMenuShowing && mDownX < mEdgeSize && dx > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Takes the event stream only when the menu is open, so that a later up can close
                // it.
                return mMenuShowing;
            case MotionEvent.ACTION_MOVE:
                if (mDragging && mMenu != null) {
                    mMenu.setVisibility(VISIBLE);
                    // The offset is clamped between 0 and the menu width; with a 918 px menu, a
                    // finger that moved 1000 px leaves the content at 918.
                    float x = Math.max(0, Math.min(ev.getX() - mDownX, mMenu.getLayoutParams().width));
                    mContent.setTranslationX(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    // The menu opens if the content passed a third of the behind width: 918 / 3 =
                    // 306, so a release at 400 opens and a release at 200 closes.
                    if (mContent.getTranslationX() > getBehindWidth() / 3f) {
                        showMenu(true);
                    } else {
                        showContent(true);
                    }
                } else if (mMenuShowing) {
                    showContent(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // A canceled drag always slides back closed.
                    showContent(true);
                }
                return true;
            default:
                // Events that reach here are consumed.
                return true;
        }
    }
}
