/*
 * Hides the loading-terms view by showing its sibling view and setting itself GONE. If it still
 * has a parent, it notifies the hide listener and removes itself from that parent; a detached view
 * gets neither step.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import android.view.View;
import android.view.ViewGroup;

public final class LoadingHideRunnable implements Runnable {
    public final LauncherLoadingTermsView$1 target;

    public LoadingHideRunnable(LauncherLoadingTermsView$1 anon) {
        target = anon;
    }

    @Override
    public final void run() {
        LauncherLoadingTermsView termsView = target.outer;
        LauncherLoadingTermsView.getBrother(termsView).setVisibility(View.VISIBLE);
        termsView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) termsView.getParent();
        if (parent != null) {
            termsView.mOnHideListener.isHide();
            parent.removeView(termsView);
        }
    }
}
