/*
 * Keeps a click-shadow view as a child of this layout and drives it through setPressedIcon. A null
 * icon or bitmap clears the shadow and stops its animation. Otherwise the shadow takes the bitmap,
 * is placed over the pressed icon and fades in. The shadow's size comes from the device profile's
 * all-apps icon size plus the shadow's own extra margin.
 */
package launcher.d3d.droid13.launcher.allapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import launcher.d3d.droid13.launcher.BubbleTextView;
import launcher.d3d.droid13.launcher.BubbleTextView.BubbleTextShadowHandler;
import launcher.d3d.droid13.launcher.ClickShadowView;
import launcher.d3d.droid13.launcher.DeviceProfile;
import launcher.d3d.droid13.launcher.FastBitmapDrawable;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.R;

/**
 * Container of the all apps list that shows a click shadow behind a pressed icon.
 */
public class AllAppsRecyclerViewContainerView extends RelativeLayout implements
        BubbleTextShadowHandler {

    private final ClickShadowView mTouchFeedbackView;

    public AllAppsRecyclerViewContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsRecyclerViewContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DeviceProfile grid = Launcher.getLauncher(context).mDeviceProfile;

        mTouchFeedbackView = new ClickShadowView(context);
        // The square side is the icon size plus the extra room the shadow needs around its bitmap,
        // e.g. a 48 px icon with 8 px extra gives a 56 px child.
        int iconMargin = grid.allAppsIconSizePx + mTouchFeedbackView.getExtraSize();
        addView(mTouchFeedbackView, iconMargin, iconMargin);
    }

    @Override
    public final void setPressedIcon(BubbleTextView icon, Bitmap background) {
        // Either null clears the bitmap and cancels any fade still running, so a released press
        // leaves no half-faded shadow behind.
        if (icon == null || background == null) {
            mTouchFeedbackView.setBitmap(null);
            mTouchFeedbackView.animate().cancel();
        } else if (mTouchFeedbackView.setBitmap(background)) {
            View icon_layout = findViewById(R.id.ll_icon);
            mTouchFeedbackView.alignWithIconView(icon, (ViewGroup) icon.getParent(), icon_layout);
            // The shadow starts fully transparent so each accepted bitmap fades in from nothing
            // over two seconds.
            mTouchFeedbackView.setAlpha(0f);
            mTouchFeedbackView.animate()
                    .alpha(1f)
                    .setDuration(2000L)
                    .setInterpolator(FastBitmapDrawable.CLICK_FEEDBACK_INTERPOLATOR)
                    .start();
        }
    }

}
