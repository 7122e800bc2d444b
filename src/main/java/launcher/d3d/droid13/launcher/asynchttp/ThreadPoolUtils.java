/*
 * Holds one shared executor for every submitted request: 5 core threads, up to 50 in total, extra
 * threads exiting after 10 idle seconds, and a queue of 30. Once 5 threads are busy, new tasks
 * wait in the queue, and threads beyond 5 start only when the queue is full. With 50 busy and 30
 * queued, the oldest queued task is dropped to admit the new one.
 */
package launcher.d3d.droid13.launcher.asynchttp;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池的管理工具包
 */

public abstract class ThreadPoolUtils {
	private static final ThreadPoolExecutor threadPool;

	static {
		// 任务队列
		ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(30);
		// 自定义线程工厂
		ThreadFactory threadFactory = new ThreadFactory() {
			// 使用者Atomic系列的时候，大部分情况都在处理i++问题。
			// 底层为volatile+cas实现
			private final AtomicInteger count = new AtomicInteger();

			@Override
			public final Thread newThread(final Runnable r) {
				// The counter starts at 0, giving names "myThreadPool thread:0", "myThreadPool
				// thread:1" and so on.
				return new Thread(r,
						"myThreadPool thread:" + count.getAndIncrement());
			}
		};
		threadPool = new ThreadPoolExecutor(
				5,
				50,
				10,
				TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolPolicy());
	}

	// 向线程池提交任务
	public static void execute(Runnable task) {
		threadPool.execute(task);
	}

	static final class ThreadPoolPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {
		@Override
		public final void rejectedExecution(final Runnable r,
		                                    final ThreadPoolExecutor e) {
			super.rejectedExecution(r, e);
		}
	}
}
