/*
 * When both the threads and the queue are full, drops the oldest queued task and retries the new
 * one.
 */
package app.launcher.apps;

import java.util.concurrent.ThreadPoolExecutor;

public final class QueueDiscardPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        super.rejectedExecution(runnable, executor);
    }
}
