/*
 * Runnable that performs one deferred task, chosen by actionType, on the object in executor, which
 * is cast to a different type in each case. The tasks are finishing a view-on-draw load animation,
 * focusing an edit text and showing its soft keyboard, reapplying item info from an icon-cache
 * task, switching a widget host view to its error view, or requesting the drawer ad.
 */
package launcher.d3d.droid13.launcher;

import ads.LauncherAdHelper;

import com.dalrovio.ext.BiddingHelper;

import launcher.d3d.droid13.launcher.util.ViewOnDrawExecutor;

final class Launcher$36 implements Runnable {
    public final int actionType;
    final Object executor;

    public Launcher$36(Object obj, int i) {
        this.actionType = i;
        this.executor = obj;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                ViewOnDrawExecutor viewOnDrawExecutor = (ViewOnDrawExecutor) this.executor;
                if (viewOnDrawExecutor != null) {
                    viewOnDrawExecutor.onLoadAnimationCompleted();
                    return;
                }
                return;
            case 1:
                ExtendedEditText extendedEditText = (ExtendedEditText) this.executor;
                ExtendedEditText.requestFocusNow(extendedEditText);
                ExtendedEditText.showSoftInputNow(extendedEditText);
                return;
            case 2:
                IconCache$1 iconCacheTask = (IconCache$1) this.executor;
                iconCacheTask.caller.reapplyItemInfo(iconCacheTask.info);
                return;
            case 3:
                ((LauncherAppWidgetHostView) this.executor).switchToErrorView();
                return;
            default:
                // The bidding listener is installed before showCpAd is called for the drawer
                // placement, and the ad helper is then told of the request for the launcher that
                // owns the transition animation.
                BiddingHelper.getInstance().setListener(new LauncherStateTransitionAnimation$2$1(this));
                BiddingHelper.getInstance().showCpAd("drawer");
                LauncherAdHelper.onDrawerAdRequested(((LauncherStateTransitionAnimation) this.executor).mLauncher);
                return;
        }
    }
}
