/*
 * Names each pool thread L-Pools- plus a per-factory counter that starts at 0, giving L-Pools-0,
 * L-Pools-1 and so on.
 */
package app.launcher.apps;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "L-Pools-" + threadCounter.getAndIncrement());
        thread.getName();
        return thread;
    }

    public final AtomicInteger threadCounter = new AtomicInteger();
}
