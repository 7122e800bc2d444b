/*
 * Sends requests straight through while the active network is connected. Otherwise it makes OkHttp
 * answer from its cache, accepting entries up to thirty days stale, and marks the returned
 * response the same way.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Description:网络未连接 - 拦截器
 */
public class NoNetInterceptor implements Interceptor {

    /**
     * Must be assigned before the first request reaches this interceptor.
     */
    public Context context;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Request request = chain.request();
        // A missing ConnectivityManager counts as no connection and falls through to the
        // cache-only path.
        if (cm != null) {
            NetworkInfo gprs = cm.getActiveNetworkInfo();
            if (gprs != null && gprs.isConnected()) {
                return chain.proceed(request);
            }
        }
        Request.Builder builder = request.newBuilder();
        // 30 * 24 * 60 * 60 = 2,592,000 seconds, which is thirty days.
        final int maxStale =30 * 24 * 60 * 60;
            // The text of an only-if-cached CacheControl limited to maxStale replaces the request's
            // Cache-Control, and an empty text removes it.
            String netCon = new CacheControl.Builder().onlyIfCached().maxStale(maxStale, TimeUnit.SECONDS).build().toString();
            if (netCon.isEmpty()) {
                builder.removeHeader("Cache-Control");
            } else {
                builder.header("Cache-Control", netCon);
            }

        // With only-if-cached, OkHttp answers from a fitting cache entry or with a 504, without
        // using the network.
        Response.Builder responseBuilder = chain.proceed(builder.build()).newBuilder();
        responseBuilder.header("Cache-Control", "public, only-if-cached, " + ("max-stale" + "=" + maxStale));
        responseBuilder.removeHeader("Pragma");
        return responseBuilder.build();
    }
}
