package launcher.d3d.droid13.launcher.asynchttp;

import android.content.Context;

import com.android.wallpaper.module.l_2;

import java.net.URL;
import java.util.Map;

/**
 * 标识该类为抽象类，没有自己的构造函数
 */
public abstract class AsynHttpRequest {
	/**
	 * 开启线程池，线程池的执行任务 线程池中没有空闲线程，任务将放到线程池中的队列去缓存。
	 * 当执行完任务，没有空闲线程，看队列中有无任务，有任务开始启动空闲线程执行任务。
	 * 如果该任务完成，没有空闲线程去等待
	 *
	 * @param type     请求方式
	 * @param callBack 回调函数
	 * @param url      请求的链接
	 */
	public static void doAsynRequest(int type, Map map, Context context, l_2 callBack, URL url, boolean isCache, int intUrl) {
		// Returns at once. The response is handled on a pool thread, not the caller's.
		ThreadPoolUtils.execute(new MyRunnable(type, map, context, callBack, url, isCache, intUrl));
	}
}
