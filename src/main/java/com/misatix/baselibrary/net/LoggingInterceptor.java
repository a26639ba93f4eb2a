/*
 * An OkHttp interceptor that times each call through the rest of the chain and returns the
 * response unchanged. When AppConfig.DEBUG is set, it logs the URL, the body, the elapsed
 * milliseconds and the headers to the java.util.logging logger named "okhttp".
 */
package com.misatix.baselibrary.net;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.lib.kong.eldabex_android_common.AppConfig;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p>日志拦截器</p>
 */
public class LoggingInterceptor implements Interceptor
{

    static Logger logger = Logger.getLogger("okhttp");

    @SuppressLint("DefaultLocale")
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException
    {
        Request request = chain.request();

        long t1 = System.nanoTime();
        // The measured time covers everything further down the chain, including the network
        // exchange.
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        // debug模式打印地址数据
        if (AppConfig.DEBUG)
        {
            // peekBody copies at most 1048576 bytes without consuming the real body, so the caller
            // can still read it. Longer bodies appear truncated in the log.
            ResponseBody responseBody = response.peekBody(1024 * 1024);
            // Nanoseconds are divided by 1e6 to get milliseconds; for example, 12345678 ns prints
            // as "12.3ms".
            String msg = String.format("接收响应: [%s] %n返回json:[%s] %.1fms%n%s",
                    response.request().url(), responseBody.string(), (t2 - t1) / 1e6d, response.headers());
            logger.info(msg);
        }
        return response;
    }
}
