/*
 * Rewrites successful OkHttp responses after the network call returns, taking one of two paths
 * chosen by the request URL and the body type. For a URL ending in .arar, the first ten body
 * bytes, each with all bits flipped, are added as a zip_password header. A body of type text is
 * read whole and replaced by the result of TestSecConverter.a, or by the same bytes when that
 * result is null. Other responses are returned as they came.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Description: 解密并解析响应拦截器
 */
public class DecryptInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // When isSuccessful() is false, the response passes through untouched, as do ones without a body or
        // content type.
        if (!response.isSuccessful())  return response;
        Response build = response;
        ResponseBody body = response.body();
        if (body == null) {
            return build;
        }
        // content and reading tell the catch block whether the body was already consumed; once
        // read, the source can't be read again, so the body is rebuilt from these bytes.
        byte[] content = null;
        boolean reading = false;
        try {
            BufferedSource source = body.source();
            MediaType contentType = body.contentType();
            if(contentType==null){
                return build;
            }
            URL uri;
            try {
                uri = new URL(request.url().toString());
            } catch (MalformedURLException ex) {
                throw new RuntimeException(ex);
            }
            String url=uri.toString();
            // 特区处理，不判断contentType
            if (url.endsWith(".arar")){
                source.request(8192);
                InputStream waitRead = source.inputStream();
                byte[] buffer = new byte[10];
                waitRead.read(buffer);
                for(int i=0; i < 10; i++)
                    buffer[i] = (byte)(buffer[i] ^ '\uffff');
                String pwd = new String(buffer);
                // The new response keeps the same body, whose source has already given up the
                // bytes read above, so readers see it starting after them.
                Response.Builder responseBuilder = response.newBuilder();
                responseBuilder.addHeader("zip_password", pwd);
                build = responseBuilder.build();
                return build;
            }else if (TextUtils.equals("text", contentType.type())) {
                reading = true;
                source.request(Long.MAX_VALUE);
                content = source.readByteArray();
                byte[] decrypted = TestSecConverter.a(content);
                if(decrypted==null){
                    Response.Builder responseBuilder = response.newBuilder();
                    responseBuilder.body(ResponseBody.create(contentType, content));
                    build = responseBuilder.build();
                }else {
                    Response.Builder responseBuilder = response.newBuilder();
                    responseBuilder.body(ResponseBody.create(contentType, decrypted));
                    build = responseBuilder.build();
                }
                return build;
            }
            return build;
        } catch (Exception ignored) {
            if (content != null) {
                return response.newBuilder().body(ResponseBody.create(body.contentType(), content)).build();
            }
            // An IOException raised while reading, before any bytes were kept, is passed on. Other
            // failures, including the RuntimeException from a malformed URL, return the response
            // as built so far.
            if (reading && ignored instanceof IOException) throw (IOException) ignored;
            return build;
        }
    }
}
