package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.store.j;

import java.net.ProtocolException;

import n8.b0_2;
import n8.c0_2;
import n8.l0_2;
import n8.p0_2;
import n8.q0_2;

import r8.e;

import t8.a_2;

/**
 * Description:网络请求拦截器，监听请求和响应
 */
public class NetInterceptor implements c0_2 {

    /**
     * Must be set before the first request, because getSystemService is called on it unchecked.
     */
    public Context context;

    @Override
    public final q0_2 intercept(b0_2 chain) throws ProtocolException, a_2 {
        e realChain = (e) chain;
        l0_2 request = realChain.e;
        // Every outgoing request gets platform and device_model entries.
        c5.e builder = request.a();
        ((j) builder.c).r("platform","android");
        ((j) builder.c).r("device_model", Build.MODEL);
        q0_2 originalResponse = realChain.a(builder.a());
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo!=null&&networkInfo.isAvailable()) {
            p0_2 responseBuilder = originalResponse.A();
            responseBuilder.f.q("Pragma");
            responseBuilder.f.r("Cache-Control", "public,max-age=" + 0);
            originalResponse = responseBuilder.a();
        }
        return originalResponse;
    }
}
