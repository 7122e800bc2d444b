/*
 * Runs once the accept button's ripple ends: it queues a background task, sets the first-run
 * welcome flag to false in the default preferences, and posts a LoadingHideRunnable on the terms
 * view only while the launcher is still reachable.
 */
package launcher.d3d.droid13.launcher.welcomeguide;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.launcher.apps.BackgroundExecutor;
import app.task.PrefsHelper;
import launcher.d3d.droid13.launcher.Launcher;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.views.RippleView;
import tasks.BackgroundTask;

/** The "Go" button of the first-run terms: accepting saves it and hides the terms. */
final class LauncherLoadingTermsView$1 implements RippleView.OnRippleCompleteListener {
    final LauncherLoadingTermsView outer;

    LauncherLoadingTermsView$1(LauncherLoadingTermsView outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete() {
        BackgroundExecutor.execute(new BackgroundTask(0));
        Context mContext = LauncherApplication.getContext();
        PrefsHelper.getInstance(mContext).putBoolean(PrefsHelper.getDefaultPrefsName(mContext),
                "pref_first_run_welcome", false);

        // The launcher is held weakly and may already be gone; in that case nothing is posted,
        // though the flag is already saved.
        WeakReference<Launcher> launcherRef = LauncherLoadingTermsView.getLauncherRef(outer);
        Launcher launcher = launcherRef.get();
        if (launcher != null) {
            outer.post(new LoadingHideRunnable(this));
        }
    }
}
