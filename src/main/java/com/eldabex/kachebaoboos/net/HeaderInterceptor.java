/*
 * OkHttp interceptor that rebuilds each outgoing request's headers and can redirect it to another
 * host. It adds utoken and arToken only when their stored values are non-empty, and always adds
 * device-system and version-name. It runs for every call on a client it is added to, before the
 * request leaves, and returns the response of chain.proceed unchanged.
 */
package com.eldabex.kachebaoboos.net;

import android.text.TextUtils;

import com.eldabex.kachebaoboos.util.AppUtil;
import com.eldabex.kachebaoboos.util.ArTokenUtil;
import com.eldabex.kachebaoboos.util.Prefrence;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * header拦截器
 */

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(
        Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String utoken = Prefrence.INSTANCE.getUtoken();
        Headers.Builder builder = new Headers.Builder();
        // TextUtils.isEmpty treats null and "" alike, so a missing token leaves the header out
        // rather than sending an empty value.
        if (!TextUtils.isEmpty(utoken)) {
            builder.add("utoken", utoken);
        }
        String arToken = ArTokenUtil.INSTANCE.getArToken();
        if (!TextUtils.isEmpty(arToken)) {
            builder.add("arToken", arToken);
        }
        builder.add("device-system", "android");
        builder.add("version-name", AppUtil.INSTANCE.getVersion());
        Headers headers = builder.build();
        // Request.Builder.headers replaces the whole header set, so any header the caller put on
        // the original request is replaced by these.
        Request.Builder requestBuilder = originalRequest.newBuilder().headers(headers);
        // The setting app.backend (e.g. http://127.0.0.1:8080) sends every request to that server,
        // keeping path and query; unset, requests go to the hosts the callers name.
        HttpUrl backend = HttpUrl.parse(System.getProperty("app.backend", ""));
        if (backend != null) {
            requestBuilder.url(originalRequest.url().newBuilder()
                .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build());
        }
        return chain.proceed(requestBuilder.build());
    }
}
