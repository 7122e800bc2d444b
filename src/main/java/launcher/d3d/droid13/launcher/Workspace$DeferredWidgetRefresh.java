/*
 * Refreshes a list of widgets once: either when the widget host reports provider changes or after
 * a 10 second timeout, whichever comes first.
 */
package launcher.d3d.droid13.launcher;

import android.os.Handler;

import java.util.ArrayList;

final class Workspace$DeferredWidgetRefresh implements Runnable, LauncherAppWidgetHost$ProviderChangedListener {
    final Workspace workspace;
    private final ArrayList<LauncherAppWidgetInfo> mInfos;
    private final LauncherAppWidgetHost mHost;
    private final Handler mHandler;
    private boolean mRefreshPending;

    public static ArrayList getInfos(Workspace$DeferredWidgetRefresh refresh) {
        return refresh.mInfos;
    }

	public Workspace$DeferredWidgetRefresh(Workspace workspace, ArrayList<LauncherAppWidgetInfo> infos, LauncherAppWidgetHost host) {
		this.workspace = workspace;
		mInfos = infos;
		mHost = host;
		// The no-argument Handler binds to the constructing thread's Looper, so the constructor
		// must run on a thread that has one.
		mHandler = new Handler();
		mRefreshPending = true;
		 host.addProviderChangeListener(this);
		mHandler.postDelayed(this, 10000L);
    }
    @Override
    public void notifyWidgetProvidersChanged() {
        run();
    }
    @Override
    public void run() {
        mHost.removeProviderChangeListener(this);
        mHandler.removeCallbacks(this);
        // Either path unregisters the listener and cancels the timeout. mRefreshPending makes the
        // item mapping happen at most once.
        if(!mRefreshPending)
            return;
        mRefreshPending = false;
        final Launcher$10 operation = new Launcher$10(this, 3);
        workspace.mapOverItems(false, operation);
    }
}
