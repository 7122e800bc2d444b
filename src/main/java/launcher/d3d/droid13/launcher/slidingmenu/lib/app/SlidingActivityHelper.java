/*
 * The activity must call onCreate first, which builds the SlidingMenu that every other method
 * uses. It then registers its content view and hands over the behind view, and calls onPostCreate,
 * which moves the content into the menu and restores the open state that onSaveInstanceState
 * stored under KEY_OPEN. findViewById searches inside the SlidingMenu, so it finds views in both
 * the menu and the content.
 */
package launcher.d3d.droid13.launcher.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import launcher.d3d.droid13.launcher.slidingmenu.lib.SlidingMenu;

/**
 * The sliding-menu part of an activity: puts the content view set by the activity into a
 * SlidingMenu, with the behind view as its menu.
 */
public class SlidingActivityHelper {
    private static final String KEY_OPEN = "SlidingActivityHelper.open";
    private final Activity mActivity;
    private SlidingMenu mSlidingMenu;
    private View mViewAbove;
    private View mViewBehind;
    private boolean mOnPostCreateCalled;

    public SlidingActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onCreate() {
        mSlidingMenu = new SlidingMenu(mActivity);
    }

    /** Moves the content into the sliding menu once the activity has set it. */
    public void onPostCreate(Bundle savedInstanceState) {
        // Runs at most once, and only after a content view was registered.
        if (mViewAbove == null || mOnPostCreateCalled) {
            return;
        }
        mOnPostCreateCalled = true;
        ViewGroup contentParent = (ViewGroup) mViewAbove.getParent();
        // If the content is not attached yet, nothing is moved, and because the flag was already
        // set, later calls do not try again.
        if (contentParent == null) {
            return;
        }
        // The old layout params are read before removal, so the SlidingMenu takes the content's
        // place with the same layout.
        ViewGroup.LayoutParams params = mViewAbove.getLayoutParams();
        contentParent.removeView(mViewAbove);
        mSlidingMenu.setContent(mViewAbove);
        contentParent.addView(mSlidingMenu, params);
        // A missing bundle or key means the menu starts closed.
        boolean open = savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN);
        if (open) {
            // Restores without animation; showMenu does nothing if sliding is off or no menu was
            // set.
            mSlidingMenu.showMenu(false);
        } else {
            mSlidingMenu.showContent(false);
        }
    }

    public View findViewById(int id) {
        if (mSlidingMenu != null) {
            return mSlidingMenu.findViewById(id);
        }
        return null;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Needs onCreate to have run, since the state is read from the SlidingMenu.
        outState.putBoolean(KEY_OPEN, mSlidingMenu.isMenuShowing());
    }

    public void registerAboveContentView(View v) {
        mViewAbove = v;
    }

    public void setBehindContentView(View v) {
        mViewBehind = v;
        mSlidingMenu.setMenu(mViewBehind);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    /** Back closes an open menu. */
    public boolean onKeyUp(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent();
            // Returning true tells the caller that the key was used.
            return true;
        }
        return false;
    }
}
