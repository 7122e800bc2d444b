package launcher.d3d.droid13.launcher;

import adlisteners.BiddingListener;

/** The drawer ad was shown: the loading layer over the home screen goes away. */
final class LauncherStateTransitionAnimation$2$1 implements BiddingListener {
    final Launcher$36 this$1;

    LauncherStateTransitionAnimation$2$1(Launcher$36 runnable) {
        this.this$1 = runnable;
    }

    @Override
    public void onAdShow() {
        ((LauncherStateTransitionAnimation) this$1.executor).mLauncher.runOnUiThread(new LauncherUiRunnable(this, 2));
    }
}
