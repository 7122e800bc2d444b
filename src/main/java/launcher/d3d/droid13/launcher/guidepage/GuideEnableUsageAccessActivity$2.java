/*
 * Delayed runnable that reveals the usage-access guide panel. When the activity's animator is
 * null, it sets only the alpha. Otherwise it starts the enter animation and, if present, the guide
 * view's animation.
 */
package launcher.d3d.droid13.launcher.guidepage;

final class GuideEnableUsageAccessActivity$2 implements Runnable {
    final GuideEnableUsageAccessActivity outer;

    public GuideEnableUsageAccessActivity$2(GuideEnableUsageAccessActivity activity) {
        outer = activity;
    }

    @Override
    public final void run() {
        GuideEnableUsageAccessActivity activity = outer;
        GuideEnableUsageAccessActivity.getCenterView(activity).setAlpha(1.0F);
        // onDestroy nulls the animator, so a post that fires late stops here.
        if (GuideEnableUsageAccessActivity.getValueAnimator(activity) == null) {
            return;
        }
        GuideEnableUsageAccessActivity.getValueAnimator(activity).start();
        if (GuideEnableUsageAccessActivity.getGuideEnableUsageAccessView(activity) != null) {
            GuideEnableUsageAccessActivity.getGuideEnableUsageAccessView(activity).startAnim();
        }
    }
}
