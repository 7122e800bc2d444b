/*
 * Runs one HTTP GET on a pool thread, reads the whole body as UTF-8 text and feeds it to
 * WallpaperChangeFragment.loadWallpaperFromJson. The callback's a and b fields are cast to the
 * fragment and the context. Request failures are swallowed and leave json null, which is still
 * passed on; failures while handling the response end in a broadcast instead. sendType, map,
 * isCache and intUrl are only carried along so the same request can be resubmitted through
 * AsynHttpRequest.
 */
package launcher.d3d.droid13.launcher.asynchttp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.wallpaper.module.l_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

import launcher.d3d.droid13.launcher.wallpaperchange.fragment.WallpaperChangeFragment;

/**
 * 在线程池中执行GET请求，并把返回的数据交给回调
 */
final class MyRunnable implements Runnable {
	private final URL url;
	private final l_2 callBack;
	private final Context context;
	private final int sendType;
	private final Map<String, String> map;
	private final boolean isCache;
	private final boolean needAgain = false;
	private final int intUrl;

	public MyRunnable(int sendType, Map map, Context context, l_2 callBack, URL url, boolean isCache, int intUrl) {
		this.sendType = sendType;
		this.map = map;
		this.context = context;
		this.callBack = callBack;
		this.url = url;
		this.isCache = isCache;
		this.intUrl = intUrl;
	}

	@Override
	public final void run() {
		String json = null;

		HttpURLConnection conn = null;
		BufferedReader reader = null;
		InputStream stream = null;
		try {
			conn = (HttpURLConnection) url.openConnection();// 链接网络

			Objects.toString(url);
			// 设置链接时间
			conn.setConnectTimeout(10000);
			// 设置超时时间
			conn.setReadTimeout(10000);
			// 不使用缓存
			conn.addRequestProperty("Cache-Control", "no-cache,max-age=0");
			conn.addRequestProperty("Pragma", "no-cache");
			// 发送get类型的请求
			conn.setRequestMethod("GET");
			// 开始连接网络
			conn.connect();

			// 返回的数据
			stream = conn.getInputStream();
			// readLine drops line terminators, so a body of "{\n\"ok\":1\n}" is stored as
			// {"ok":1}. JSON parsing is unaffected, but line structure is lost.
			StringBuffer buffer = new StringBuffer();
			reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
			String temp = null;
			while ((temp = reader.readLine()) != null) {
				buffer.append(temp);
			}
			json = new String(buffer);
		} catch (Exception e) {

		} finally {
			// 关闭流
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {

				}
				stream = null;
			}
			// Each close catches its own IOException, so a failed close does not stop the
			// disconnect below.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {

				}
				reader = null;
			}
			if (conn != null) {
				conn.disconnect();
				conn = null;

			}
		}

		if ((json == null || !json.contains("success")) && needAgain) {

			AsynHttpRequest.doAsynRequest(sendType, map, context, callBack, url, isCache, intUrl);
		}
		// Errors thrown while handling the response are logged and reported as a failed change.
		try {
			// With a null callBack the response is discarded; otherwise a null json from a failed
			// request still reaches the loader.
			if (callBack != null) {
				WallpaperChangeFragment.loadWallpaperFromJson((WallpaperChangeFragment) callBack.a, (Context) callBack.b, json);

			}
		} catch (Exception e) {
			Log.e("MyRunnable", "Failed to load wallpaper from response", e);
			// setPackage limits the failure broadcast to that one package.
			context.sendBroadcast(new Intent("pie.launcher.droid13.CHANGE_WALLPAPER_FAILED_ACTION").setPackage("launcher.d3d.droid13.launcher"));
		}
	}
}
