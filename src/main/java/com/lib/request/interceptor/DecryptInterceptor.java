package com.lib.request.interceptor;

import android.text.TextUtils;

import com.lib.request.TestSecConverter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import n8.b0_2;
import n8.c0_2;
import n8.d0_2;
import n8.l0_2;
import n8.p0_2;
import n8.q0_2;
import n8.t0_2;

import r8.e;

import t8.a_2;

import y8.i_2;

/**
 * Description: 解密并解析响应拦截器
 */
public class DecryptInterceptor implements c0_2 {

    @Override
    public final q0_2 intercept(b0_2 chain) throws ProtocolException, a_2 {
        e realChain = (e) chain;
        l0_2 request = realChain.e;
        q0_2 response = realChain.a(request);
        // When z() is false, the response passes through untouched, as do ones without a body or
        // content type.
        if (!response.z())  return response;
        q0_2 build = response;
        t0_2 body = response.g;
        if (body == null) {
            return build;
        }
        try {
            i_2 source = body.source();
            d0_2 contentType = body.contentType();
            if(contentType==null){
                return build;
            }
            URL uri;
            try {
                uri = new URL(request.a.i);
            } catch (MalformedURLException ex) {
                // Rethrown unchecked, then caught below, so a bad URL returns the response
                // unchanged.
                throw new RuntimeException(ex);
            }
            String url=uri.toString();
            // 特区处理，不判断contentType
            if (url.endsWith(".arar")){
                source.s(8192);
                InputStream waitRead = source.y();
                byte[] buffer = new byte[10];
                waitRead.read(buffer);
                for(int i=0; i < 10; i++)
                    buffer[i] = (byte)(buffer[i] ^ '\uffff');
                String pwd = new String(buffer);
                p0_2 responseBuilder = response.A();
                responseBuilder.f.i("zip_password", pwd);
                build = responseBuilder.a();
                return build;
            }else if (TextUtils.equals("text", contentType.b)) {
                source.s(Long.MAX_VALUE);
                byte[] content = source.g();
                byte[] decrypted = TestSecConverter.a(content);
                if(decrypted==null){
                    p0_2 responseBuilder = response.A();
                    responseBuilder.g = t0_2.create(contentType, content);
                    build = responseBuilder.a();
                }else {
                    p0_2 responseBuilder = response.A();
                    responseBuilder.g = t0_2.create(contentType, decrypted);
                    build = responseBuilder.a();
                }
                return build;
            }
            return build;
        } catch (Exception ignored) {
            return build;
        }
    }
}
