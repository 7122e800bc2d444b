package com.lib.request.interceptor;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Asks the server for zip packages as they are, without a transfer encoding that would have to be
 * undone before the package can be unpacked.
 */
public class UnzipInterceptor implements Interceptor {
    public Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.url().encodedPath().endsWith(".zip")) {
            request = request.newBuilder().header("Accept-Encoding", "identity").build();
        }
        return chain.proceed(request);
    }
}
