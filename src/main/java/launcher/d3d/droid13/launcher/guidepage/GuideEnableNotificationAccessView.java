/*
 * Plays a looping gesture demo with a background image and a finger image inside a FrameLayout.
 * onFinishInflate builds four animators from dp distances and chains them in one AnimatorSet:
 * scroll up, move the finger, slide it across and move it away. The listener in
 * GuideEnableNotificationAccessView$5 resets positions at each start and restarts the set one
 * second after each end. Owners call startAnim to begin and destroy to stop; after destroy the
 * fields are null and startAnim does nothing.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import launcher.d3d.droid13.launcher.R;
import launcher.d3d.droid13.launcher.Utilities;

public class GuideEnableNotificationAccessView extends FrameLayout {
    private final Context mContext;
    private ImageView ivBackground;
    private ImageView ivFinger;
    private ValueAnimator scrollAnim, fingerMoveAnim, fingerLeave;
    private ObjectAnimator fingerOpenSwitchAnim;
    private AnimatorSet animatorSet;

    public GuideEnableNotificationAccessView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Static accessors let the listener classes reach the private image views.
     */
    public static ImageView getIvBackground(GuideEnableNotificationAccessView view) {
        return view.ivBackground;
    }

    public static ImageView getIvFinger(GuideEnableNotificationAccessView view) {
        return view.ivFinger;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ivBackground = findViewById(R.id.iv_background);
        ivFinger = findViewById(R.id.iv_finger);
        ivBackground.setBackgroundResource(2131231350);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The cast requires this view to be inflated with an Activity context; any other context
        // throws ClassCastException.
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(displayMetrics);
        // Negative values move up. At density 3, f is -360 px of scroll and f2 is a -135 px finger
        // threshold.
        float f = -Utilities.pxFromDp(120f, displayMetrics);
        float f2 = -Utilities.pxFromDp(45f, displayMetrics);
        scrollAnim = ValueAnimator.ofFloat(0.0f, f);
        scrollAnim.addUpdateListener(new GuideEnableNotificationAccessView$1(this, f2));
        float f3 = Utilities.pxFromDp(15f, displayMetrics);
        fingerMoveAnim = ValueAnimator.ofFloat(0.0f, f3);
        fingerMoveAnim.addUpdateListener(new GuideEnableNotificationAccessView$2(this, f2));
        // Starts from f3, where fingerMoveAnim left the finger's X, and adds 30 raw pixels rather
        // than dp.
        fingerOpenSwitchAnim = ObjectAnimator.ofFloat(ivFinger, "translationX", f3, f3 + 30.0f);
        fingerOpenSwitchAnim.addListener(new HideAppsGuideAnimView$3(this, 1));
        fingerLeave = ValueAnimator.ofFloat(0.0f, 150.0f);
        fingerLeave.addUpdateListener(new GuideEnableUsageAccessView$5(this, 2));
        animatorSet = new AnimatorSet();
        // Each animator starts when the previous one ends.
        animatorSet.playSequentially(scrollAnim, fingerMoveAnim, fingerOpenSwitchAnim, fingerLeave);
        // Duration on the set applies to each child, so one cycle runs about 4 seconds, followed
        // by a 1 second pause before the restart.
        animatorSet.setDuration(1000);
        animatorSet.addListener(new GuideEnableNotificationAccessView$5(this));
    }

    public GuideEnableNotificationAccessView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        mContext = context;
    }

    /**
     * Requires onFinishInflate to have run. Listeners are removed before cancel so the end
     * callback cannot schedule another restart, and the fields are then nulled.
     */
    public final void destroy() {
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        scrollAnim.removeAllListeners();
        scrollAnim.cancel();
        fingerMoveAnim.removeAllUpdateListeners();
        fingerMoveAnim.cancel();
        fingerOpenSwitchAnim.removeAllListeners();
        fingerOpenSwitchAnim.cancel();
        fingerLeave.removeAllUpdateListeners();
        fingerLeave.cancel();
        animatorSet = null;
        scrollAnim = null;
        fingerMoveAnim = null;
        fingerOpenSwitchAnim = null;
        fingerLeave = null;
    }

    public final void startAnim() {
        // The null check makes a restart that arrives after destroy a no-op.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
