/*
 * Shared background pool. It keeps 5 core threads and can grow to 50. Extra threads end after 5
 * idle seconds. Up to 300 tasks wait in the queue, and once that is full the oldest queued task is
 * dropped.
 */
package app.launcher.apps;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutor {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
        5, 50, 5L,
        TimeUnit.SECONDS,
        new ArrayBlockingQueue<>(300),
        new NamedThreadFactory(),
        new QueueDiscardPolicy()
    );

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
