package app.render;

import java.util.concurrent.locks.ReentrantLock;

import app.icon.ActionRunnable;
import app.icon.IconItemHolder;

/**
 * Registers one icon's updater with its group (DispatchTask's default case) and starts the group's
 * worker when needed.
 */
public final class UpdaterTask {
    public final ReentrantLock mStateLock = new ReentrantLock();
    public final ActionRunnable mUpdaterGroup;
    public final IconItemHolder mRunnable;
    public boolean mStopped;
    public boolean mRegistered;

    public UpdaterTask(ActionRunnable group, IconItemHolder runnable) {
        this.mUpdaterGroup = group;
        this.mRunnable = runnable;
    }

    public boolean isStopped() {
        return mStopped;
    }

    public static boolean access$702(UpdaterTask task) {
        task.mRegistered = true;
        return true;
    }
}
