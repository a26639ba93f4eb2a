/*
 * OkHttp interceptor that checks NetUtil's network state before each request; a state of -1 throws
 * NoNetWorkException instead of calling chain.proceed, otherwise the request continues unchanged.
 */
package com.eldabex.kachebaoboos.net;

import com.eldabex.kachebaoboos.util.GlobalUtil;
import com.eldabex.kachebaoboos.util.NetUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        int netWorkState = NetUtil.getNetWorkState(GlobalUtil.INSTANCE.getContext());
        if (netWorkState == -1) {
            throw new NoNetWorkException();
        }
        Response proceed = chain.proceed(chain.request());
        return proceed;
    }
}
