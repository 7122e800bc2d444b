/*
 * Runs after the edit-mode loading delay and shows the ad under the source "edit_mode", with a
 * one-shot listener. When the ad appears, the listener posts androidx.activity.a_2, built with the
 * launcher and 10, after 500 ms, then removes itself so later ads do not repeat it.
 */
package launcher.d3d.droid13.launcher.util;

import adlisteners.BiddingListener;

import com.dalrovio.ext.BiddingHelper;

import launcher.d3d.droid13.launcher.Launcher;

final class CpAdRunnable implements Runnable {
    final Launcher launcher;

    CpAdRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        // Checked again because availability can change during the 500 ms delay.
        if (BiddingHelper.getInstance().hasCpAd()) {
            BiddingHelper.getInstance().setListener(new BiddingListener() {
                @Override
                public final void onAdClosed() {
                }

                @Override
                public final void onAdShow() {
                    CpAdRunnable.this.launcher.getWindow().getDecorView().getHandler().postDelayed(new androidx.activity.a_2(CpAdRunnable.this.launcher, 10), 500L);
                    BiddingHelper.getInstance().setListener(null);
                }
            });
            BiddingHelper.getInstance().showCpAd("edit_mode");
        }
    }
}
