/*
 * A frame layout that inflates a lock-pattern view into itself and sends that view's pattern
 * events to a WrappedCallback bound to this container. It reads the saved unlock pattern once, at
 * construction, from the preferences file named after the app package. After detach the pattern
 * view is cleared and released.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.dispatch.WrappedCallback;
import app.task.DispatchTask;
import launcher.d3d.droid13.launcher.LauncherApplication;
import launcher.d3d.droid13.launcher.locker.LockPatternView;

public final class LockPatternContainer extends FrameLayout {
    public final String savedPattern;
    public PatternListener listener;
    public final DispatchTask handler;
    public LockPatternView patternView;

    public LockPatternContainer(Context context) {
        super(context);
        // The DispatchTask is bound to this container with mode 15.
        this.handler = new DispatchTask(this, 15);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131624264, this);
        this.patternView = (LockPatternView) this.findViewById(2131429189);
        // Saving is turned off, so the view does not restore a drawn pattern when it is recreated.
        this.patternView.setSaveEnabled(false);
        this.patternView.setFocusable(false);
        this.patternView.setOnPatternListener(new WrappedCallback(this, 11));
        Context appContext = LauncherApplication.getContext();
        // Mode 4 is MODE_MULTI_PROCESS, and an unset key gives the default passed here.
        this.savedPattern = appContext.getSharedPreferences(LauncherApplication.getContext().getPackageName() + "_preferences", 4).getString("pref_common_change_unlock_pattern", "");
    }

    @Override
    public final void onDetachedFromWindow() {
        this.patternView.clearPattern();
        // patternView is null after detach, so code that uses it must run only while the view is
        // attached.
        this.patternView = null;
        super.onDetachedFromWindow();
    }
}
