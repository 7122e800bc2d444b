package app.icon;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.store.Dispatcher;

/**
 * The group of updatable icons that one background worker keeps redrawing while any of them runs.
 */
public class ActionRunnable {
    public final Dispatcher lock = new Dispatcher(22);
    public final ArrayList<WeakReference<IconItemHolder>> holders = new ArrayList<>();
    public final RefreshState refreshState;
    public long lastRefreshTime;
    public boolean running;

    public ActionRunnable(RefreshState refreshState) {
        this.refreshState = refreshState;
    }

    /** Drops the holders whose icons are gone. */
    public void cleanUp() {
        for (int i = holders.size() - 1; i >= 0; i--) {
            if (holders.get(i).get() == null) {
                holders.remove(i);
            }
        }
    }
}
