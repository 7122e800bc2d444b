/*
 * Listener on the whole guide sequence that makes it loop. Each start resets the finger and
 * background to their first frame, and each end schedules a restart one second later.
 */
package launcher.d3d.droid13.launcher.guidepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GuideEnableNotificationAccessView$5 extends AnimatorListenerAdapter {
    final GuideEnableNotificationAccessView outer;

    public GuideEnableNotificationAccessView$5(GuideEnableNotificationAccessView view) {
        outer = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GuideEnableNotificationAccessView$5$1 anim = new GuideEnableNotificationAccessView$5$1(this);
        // The restart is posted on the view, and startAnim does nothing once destroy has nulled
        // the set.
        outer.postDelayed(anim, 1000);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        GuideEnableNotificationAccessView view = outer;
        GuideEnableNotificationAccessView.getIvFinger(view).setTranslationX(0);
        GuideEnableNotificationAccessView.getIvFinger(view).setTranslationY(0);
        GuideEnableNotificationAccessView.getIvBackground(view).setTranslationY(0);
        // Restores the background set in onFinishInflate so every cycle begins from the same
        // image.
        GuideEnableNotificationAccessView.getIvBackground(view).setBackgroundResource(2131231350);
    }
}
