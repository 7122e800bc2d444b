/*
 * Runnable that restarts the guide view's animation sequence once the delay set when a cycle ends
 * has passed.
 */
package launcher.d3d.droid13.launcher.guidepage;

final class GuideEnableNotificationAccessView$5$1 implements Runnable {

    final GuideEnableNotificationAccessView$5 outer;

    public GuideEnableNotificationAccessView$5$1(GuideEnableNotificationAccessView$5 listener) {
        outer = listener;
    }

    @Override
    public final void run() {
        outer.outer.startAnim();
    }
}
