package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.store.j;

import java.net.ProtocolException;

import n8.b0_2;
import n8.c0_2;
import n8.i_2;
import n8.l0_2;
import n8.p0_2;
import n8.q0_2;

import r8.e;

import t8.a_2;

/**
 * Description:网络未连接 - 拦截器
 */
public class NoNetInterceptor implements c0_2 {

    /**
     * Must be set before the first request, because getSystemService is called on it unchecked.
     */
    public Context context;

    @Override
    public final q0_2 intercept(b0_2 chain) throws ProtocolException, a_2 {
        e realChain = (e) chain;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        l0_2 request = realChain.e;
        if (cm != null) {
            NetworkInfo gprs = cm.getActiveNetworkInfo();
            // With a connected network, the request proceeds unmodified.
            if (gprs != null && gprs.isConnected()) {
                return realChain.a(request);
            }
        }
        c5.e builder = request.a();
        // 30 days in seconds: 30 × 24 × 60 × 60 = 2,592,000.
        final int maxStale =30 * 24 * 60 * 60;
            // The text of i_2.n replaces the request's Cache-Control, and an empty text removes
            // it.
            String netCon = i_2.n.toString();
            if (netCon.isEmpty()) {
                ((j) builder.c).q("Cache-Control");
            } else {
                ((j) builder.c).r("Cache-Control", netCon);
            }

        p0_2 responseBuilder = realChain.a(builder.a()).A();
        // Offline, the response may be served from cache up to 30 days stale.
        responseBuilder.f.r("Cache-Control", "public, only-if-cached, " + ("max-stale" + "=" + maxStale));
        responseBuilder.f.q("Pragma");
        return responseBuilder.a();
    }
}
