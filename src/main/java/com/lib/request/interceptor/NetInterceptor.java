/*
 * Tags each outgoing request with platform and device model headers. When the device reports an
 * available active network, it rewrites the response so it is cacheable but stale at once.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Description:网络请求拦截器，监听请求和响应
 */
public class NetInterceptor implements Interceptor {

    /**
     * Must be assigned before the first request, since each response dereferences it to reach the
     * connectivity service.
     */
    public Context context;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("platform","android");
        builder.header("device_model", Build.MODEL);
        Response originalResponse = chain.proceed(builder.build());
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo!=null&&networkInfo.isAvailable()) {
            Response.Builder responseBuilder = originalResponse.newBuilder();
            responseBuilder.removeHeader("Pragma");
            // max-age=0 lets the cache keep the response while requiring revalidation before it is
            // reused.
            responseBuilder.header("Cache-Control", "public,max-age=" + 0);
            originalResponse = responseBuilder.build();
        }
        return originalResponse;
    }
}
