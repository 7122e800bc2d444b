/*
 * Runs each task at once when execute is called on the looper's own thread, and otherwise posts it
 * to a Handler for that looper, where posted tasks run in order. The executor never shuts down:
 * the shutdown calls and awaitTermination throw, and isShutdown and isTerminated always report
 * false.
 */
package launcher.d3d.droid13.launcher.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/** An executor that runs its tasks on the thread of one looper. */
public class LooperExecutor extends AbstractExecutorService {
    private final Handler mHandler;

    public LooperExecutor(Looper looper) {
        mHandler = new Handler(looper);
    }

    public Handler getHandler() {
        return mHandler;
    }

    public Looper getLooper() {
        return mHandler.getLooper();
    }

    @Override
    public void execute(Runnable runnable) {
        // A task given on the looper's thread finishes before execute returns; a task from any
        // other thread only runs later.
        if (getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public java.util.List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }
}
