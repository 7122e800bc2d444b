package launcher.d3d.droid13.launcher.guidepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import launcher.d3d.droid13.launcher.R;

/**
 * The end of a guide demo's tap (mode 1: the notification demo's finger has flipped the switch,
 * so its screen now shows the switch on).
 */
final class HideAppsGuideAnimView$3 extends AnimatorListenerAdapter {
    private final Object owner;
    private final int mode;

    HideAppsGuideAnimView$3(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        GuideEnableNotificationAccessView view = (GuideEnableNotificationAccessView) owner;
        GuideEnableNotificationAccessView.getIvBackground(view).setBackgroundResource(R.drawable.guide_notification_access_on);
    }
}
